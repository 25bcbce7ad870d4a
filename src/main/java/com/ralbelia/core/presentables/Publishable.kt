/*
 * Holds the shared state of one post: its media list, metadata, scheduling times and profile id.
 * It answers questions about that state for display and workflow decisions. Most getters read
 * through the nullable metadata and fall back to an empty string, null or false when metadata or a
 * nested value is missing. Media queries look at resourceItems, mostly the first item, and
 * isUpdateCompleted requires every item to carry all its URLs. Subclasses supply the post-shape
 * checks such as isCarousel and isSingleVideo.
 */
package com.ralbelia.core.presentables

import com.ralbelia.core.constants.PostType
import com.ralbelia.core.utils.DateTimeUtil
import com.ralbelia.core.utils.asDisplayedDateTime

import java.util.ArrayList

abstract class Publishable(val identifier: Int) {
    var active = false
    /**
     * Private, and read only through isDraft(), which subclasses may override.
     */
    private var isDraft = false
    /**
     * resourceItems() returns this same list, so changes made through either one are shared.
     */
    var resourceItems: ArrayList<ResourceItem> = ArrayList()

    // Post Properties
    var metadata: PublishableMetadata? = null
    var postType: String? = null
        set(value) {
            // The value stored is whatever PostType.parsePostType returns, not the raw input.
            // getProfileType, isTikTok and isPostType all compare against this stored value.
            field = PostType.parsePostType(value)
        }
    /**
     * Null until the post is posted. A non-null value makes isScheduled false and takes precedence
     * in getPostedOrScheduledTime.
     */
    var postedTime: Long? = null
    /**
     * Zero when unset. isReady converts it with DateTimeUtil.toMilliseconds before comparing it
     * with the clock.
     */
    var scheduledTime: Long = 0

    // Profile Properties
    var socialProfileId: Int? = null

    // Storage Image Properties
    var thumbnails: ThumbnailMedia? = null
    var resolutions: ResolutionMedia? = null

    fun displayTime(): String {
        return scheduledTime.asDisplayedDateTime()
    }

    open fun getCaption(): String {
        return metadata?.caption ?: ""
    }

    fun getDeliverErrorString(): String {
        // With identifier 42 this yields "{ post: { id: 42}}".
        return "{ post: { id: $identifier}}"
    }

    fun getFirstComment(): String {
        return metadata?.firstComment ?: ""
    }

    fun getLinkInBioUrl(): String? {
        // Falls back to linkUrl only when linkInBio or its url is null. An empty link-in-bio url
        // is returned as it is.
        return metadata?.linkInBio?.url ?: metadata?.linkUrl
    }

    fun getLinkUrl(): String? {
        return metadata?.linkUrl
    }

    fun getLocationTag(): LocationTag? {
        return metadata?.locationTag
    }

    fun getMultiLinksInBio(): Boolean {
        return metadata?.linkInBio?.hasMultiLink ?: false
    }

    fun getPinterestAlbumId(): String? {
        return metadata?.pinterestAlbum
    }

    fun getPostedOrScheduledTime(): Long {
        return postedTime ?: scheduledTime
    }

    fun getProfileType(): String {
        // Matching is exact and case-sensitive, unlike isPostType. For example, "pinterestpost"
        // gives "Unknown" here while isPinterestPost() returns true.
        return when (postType) {
            null -> "Unknown"
            "FacebookPost" -> "Facebook"
            "InstagramPost", "InstagramStory" -> "Instagram"
            "PinterestPost" -> "Pinterest"
            "TwitterPost" -> "Twitter"
            else -> "Unknown"
        }
    }

    fun getLinkUrlAvailable(): Boolean {
        // Looks only at linkInBio.url, so a post with only linkUrl reports false even though
        // getLinkInBioUrl returns that URL.
        return metadata?.linkInBio?.url?.isNotEmpty() ?: false
    }

    fun hasPlatformErrors(): Boolean {
        val hasPlatformErrors = metadata?.platformErrors?.isNotEmpty() ?: false
        val hasPlatformErrorMessage = metadata?.platformErrorMessage?.isNotEmpty() ?: false
        // Either a non-empty error list or a non-empty message is enough. A null or empty list
        // together with a null or empty message gives false.
        return hasPlatformErrors || hasPlatformErrorMessage
    }

    fun isAutoPublish(): Boolean {
        return metadata?.autoPublish ?: false
    }

    open fun isDraft(): Boolean {
        return isDraft
    }

    fun isMultiImage(): Boolean {
        // Counts items of any type, so one photo plus one video counts as multi-image.
        return resourceItemsSize > 1
    }

    fun isPinterestPost(): Boolean {
        return isPostType("PinterestPost")
    }

    open fun isReady(): Boolean {
        // Only a scheduled post that is not auto-published can be ready. It is ready when
        // DateTimeUtil.isTimeInPast returns true for the current time and the converted scheduled
        // time.
        return if (isScheduled() && !isAutoPublish()) {
            val currentTime = System.currentTimeMillis()
            val scheduleTimeInMilli = DateTimeUtil.toMilliseconds(scheduledTime)
            DateTimeUtil.isTimeInPast(currentTime, scheduleTimeInMilli)
        } else {
            false
        }
    }

    open fun isScheduled(): Boolean {
        // Elvis binds tighter than &&, so this reads as (not locked, or true when metadata is
        // null) and postedTime is null. A posted item is therefore never scheduled.
        return metadata?.mobilePostNowLocked?.not() ?: true && postedTime == null
    }

    fun isTikTok(): Boolean {
        // An exact, case-sensitive comparison.
        return postType == "TikTokPost"
    }

    fun isUpdateCompleted(): Boolean {
        // An empty list goes straight to true.
        resourceItems.forEach {
            // A video item fails while metadata.processing is true. Once processing is false, it
            // still needs every URL checked below.
            if (isVideo(it) && isProcessing()) {
                return false
            }

            val isImageUrlCreated = isImageUrlCreated(it)
            val areThumbnailUrlsCreated = areThumbnailUrlsCreated(it)
            val areResUrlsCreated = areResUrlsCreated(it)
            if (!isImageUrlCreated || !areThumbnailUrlsCreated || !areResUrlsCreated) {
                return false
            }
        }
        return true
    }

    fun isVideo(): Boolean {
        // False when there are no items, since resourceItem(0) is then null.
        return isVideo(resourceItem(0))
    }

    fun mediaType(): String? {
        return resourceItem(0)?.type
    }

    fun mediaUrl(atIndex: Int = 0): String? {
        return resourceItem(atIndex)?.media?.url
    }

    fun resourceItem(atIndex: Int): ResourceItem? {
        // Only the upper bound is checked. Any index at or past the end yields null, so mediaType
        // and mediaUrl return null for an empty list.
        return if (atIndex < resourceItems.size) {
            resourceItems[atIndex]
        } else {
            null
        }
    }

    fun resourceItems(): ArrayList<ResourceItem> {
        return resourceItems
    }

    val resourceItemsSize: Int
        get() = resourceItems.size

    abstract fun isCarousel(): Boolean
    abstract fun isInstagramStory(): Boolean
    abstract fun isSingle(): Boolean
    abstract fun isSingleGif(): Boolean
    abstract fun isSinglePhoto(): Boolean
    abstract fun isSingleVideo(): Boolean

    private fun areResUrlsCreated(resourceItem: ResourceItem): Boolean {
        val lowResUrl = resourceItem.resolutions?.low?.url
        val mediumResUrl = resourceItem.resolutions?.medium?.url
        val highResUrl = resourceItem.resolutions?.high?.url
        // All three sizes need a URL. A null resolutions object fails the check.
        return (lowResUrl != null && mediumResUrl != null && highResUrl != null)
    }

    private fun areThumbnailUrlsCreated(resourceItem: ResourceItem): Boolean {
        val smallThumbnailUrl = resourceItem.thumbnails?.small?.url
        val mediumThumbnailUrl = resourceItem.thumbnails?.medium?.url
        val largeThumbnailUrl = resourceItem.thumbnails?.large?.url
        return smallThumbnailUrl != null && mediumThumbnailUrl != null && largeThumbnailUrl != null
    }

    private fun isImageUrlCreated(resourceItem: ResourceItem): Boolean {
        return resourceItem.media?.url != null
    }

    private fun isPostType(comparisonPostType: String): Boolean {
        // Case-insensitive, and a null postType gives false.
        return postType?.equals(comparisonPostType, ignoreCase = true) ?: false
    }

    private fun isProcessing(): Boolean {
        return metadata?.processing ?: false
    }

    private fun isVideo(resourceItem: ResourceItem?): Boolean {
        // An item qualifies if it is a VideoResource or its type string is "video" in any case. A
        // null item gives false.
        return (resourceItem is VideoResource || resourceItem?.type?.equals("video", ignoreCase = true) ?: false)
    }
}
