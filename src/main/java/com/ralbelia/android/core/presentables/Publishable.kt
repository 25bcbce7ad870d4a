/*
 * Models a scheduled or posted social media post as an abstract, Parceler-annotated base class
 * holding the post type, media items, times and a metadata object. Subclasses supply the shape
 * predicates such as isSingle and isCarousel. Readiness, scheduling state and media readiness are
 * worked out here from postType, postedTime and metadata. toPost picks a per-platform extension
 * mapper by postType, and each mapper copies the shared fields into a domain Post, setting localId
 * to 0 and scheduledForBttp to null. Link-in-bio metadata is converted separately into
 * LinkinBioPostData.
 */
package com.ralbelia.android.core.presentables

import com.ralbelia.android.core.constants.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.InstagramStory
import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.domain.model.TwitterPost
import com.ralbelia.android.core.utils.DateTimeUtil
import com.ralbelia.android.core.utils.asDisplayedDateTime
import org.parceler.Parcel

@Parcel
abstract class Publishable(
    val identifier: Int,
) {
    open val isDraft = false
    /**
     * Every assignment goes through PostType.parsePostType, so the string comparisons in this
     * class see the parsed value and not the raw input.
     */
    var postType: String? = null
        set(value) {
            field = PostType.parsePostType(value)
        }

    var active = false
    var thumbnails: ThumbnailMedia? = null
    var resolutions: ResolutionMedia? = null
    /**
     * Starts empty. Index 0 is the item that mediaUrl, mediaType and isVideo read by default.
     */
    var resourceItems: ArrayList<ResourceItem> = arrayListOf()
    var socialProfileId: Int? = null
    /**
     * isReady passes this value through DateTimeUtil's toMilliseconds before comparing it with the
     * current time.
     */
    var scheduledTime: Long = 0
    var instagramMediaId: String? = null
    var metadata: PublishableMetadata? = null
    var finishedRetrying = false
    /**
     * null means the post has not gone out. isScheduled requires it, and postedOrScheduledTime
     * falls back to scheduledTime when it is null.
     */
    var postedTime: Long? = null
    var createdTime: Long? = null
    var weekOf: String? = null
    var isTopOfTheWeek = false

    // Convenience method to get a media url, the first one by default
    fun mediaUrl(index: Int = 0): String? = resourceItem(index)?.media?.url

    fun displayTime(): String = scheduledTime.asDisplayedDateTime()

    fun isFacebook(): Boolean = postType == "FacebookPost"
    fun isLinkedIn(): Boolean = postType == "LinkedinPost"
    fun isTwitter(): Boolean = postType == "TwitterPost"
    fun isTikTok(): Boolean = postType == "TikTokPost"
    /**
     * Holds only when all of these are true: the type is not LinkedIn, Facebook, Twitter or
     * Pinterest; isScheduled holds; the post is not auto-publish; and DateTimeUtil.isTimeInPast
     * returns true for the current time and the scheduled time in milliseconds. Example: an
     * InstagramPost with null metadata, null postedTime and a past scheduled time is ready.
     */
    open fun isReady() = postType != "LinkedinPost" && postType != "FacebookPost" && postType != "TwitterPost" && postType != "PinterestPost" && isScheduled() && !isAutoPublish && DateTimeUtil.isTimeInPast(System.currentTimeMillis(), DateTimeUtil.run { scheduledTime.toMilliseconds() })
    /**
     * Null metadata counts as not locked. With metadata present, mobilePostNowLocked must be
     * exactly false, and postedTime must also be null.
     */
    open fun isScheduled() = (metadata == null || metadata?.mobilePostNowLocked == false) && postedTime == null
    fun mediaType() = resourceItem(0)?.type
    abstract fun isSingle(): Boolean
    abstract fun isCarousel(): Boolean
    fun isVideo() = isVideo(resourceItem(0))
    /**
     * True for a VideoResource instance, or for a type equal to video ignoring case. A null item
     * gives false, because Kotlin's nullable String.equals treats a null receiver as unequal to a
     * non-null value.
     */
    private fun isVideo(resourceItem: ResourceItem?) = resourceItem is VideoResource || resourceItem?.type.equals("video", true)
    abstract fun isSingleGif(): Boolean
    abstract fun isInstagramStory(): Boolean
    abstract fun isSinglePhoto(): Boolean
    abstract fun isSingleVideo(): Boolean
    abstract fun isTextOnly(): Boolean

    val postedOrScheduledTime get() = postedTime ?: scheduledTime
    /**
     * Reel and feed types share one mapper per platform, and the mapper picks the variant through
     * isReel. A null or unlisted postType throws IllegalStateException.
     */
    fun toPost(): Post {
        return when (postType) {
            "InstagramStory" -> this.asInstagramStoryDomainModel()
            "FacebookPost" -> this.asFacebookDomainModel()
            "FacebookReel" -> this.asFacebookDomainModel()
            "InstagramPost" -> asInstagramDomainModel()
            "InstagramReel" -> asInstagramDomainModel()
            "PinterestPost" -> this.asPinterestDomainModel()
            "TikTokPost" -> this.asTikTokDomainModel()
            "LinkedinPost" -> this.asLinkedinDomainModel()
            "TwitterPost" -> this.asTwitterDomainModel()
            else -> throw IllegalStateException("Invalid Post Type $postType")
        }
    }

    /**
     * Gives an empty string when metadata or its caption is null. It is open, so subclasses may
     * replace the caption the mappers copy.
     */
    open fun getCaption() = metadata?.caption.orEmpty()
    fun getFirstComment() = metadata?.firstComment.orEmpty()

    /**
     * linkInBio's url wins whenever it is non-null, even if it is empty. Otherwise
     * metadata.linkUrl is used.
     */
    val linkInBioUrl: String?
        get() = metadata?.linkInBio?.url ?: metadata?.linkUrl

    fun getLinkUrl(): String? = metadata?.linkUrl

    /**
     * Looks only at linkInBio's url. A post that has just linkUrl gives false here, even though
     * linkInBioUrl is non-null for it.
     */
    val linkUrlAvailable: Boolean
        get() = metadata?.linkInBio?.url?.isNotEmpty() == true

    val locationTag: LocationTag?
        get() = metadata?.locationTag

    val resourceItemsSize: Int
        get() = resourceItems.size

    /**
     * Returns the same mutable list the property holds, so changes made through it change this
     * post.
     */
    fun resourceItems() = resourceItems

    /**
     * Out-of-range indexes at or above the size give null. A negative index is not caught and
     * throws IndexOutOfBoundsException.
     */
    fun resourceItem(index: Int): ResourceItem? {
        if (index >= resourceItems.size) {
            return null
        }
        return resourceItems[index]
    }

    /**
     * Counts every resource item, videos included, so two videos also give true.
     */
    fun isMultiImage() = resourceItemsSize > 1

    /**
     * Compares ignoring case, unlike the exact-match checks such as isFacebook.
     */
    fun isPinterestPost() = isPostType("PinterestPost")

    val pinterestAlbumId: String?
        get() = metadata?.pinterestAlbum

    fun isReel() = postType == "InstagramReel" || postType == "FacebookReel"

    /**
     * A post-level flag, so when it is set it applies to every video item in the post.
     */
    private fun isProcessing() = metadata?.processing == true

    private fun isPostType(comparisonPostType: String) = postType.equals(comparisonPostType, ignoreCase = true)

    val multiLinksInBio: Boolean
        get() = metadata?.linkInBio?.hasMultiLink ?: false

    /**
     * True if the error list is non-empty or the error message has at least one character.
     */
    fun hasPlatformErrors() = (metadata?.platformErrors?.isNotEmpty() == true) || ((metadata?.platformErrorMessage?.length ?: 0) > 0)

    val isAutoPublish
        get() = metadata?.autoPublish ?: false

    /**
     * Maps the listed type strings to platform names. Anything else, including null and
     * TikTokPost, gives Unknown.
     */
    val profileType: String
        get() = when (postType) {
            "Facebook" -> "Facebook"
            "FacebookReel" -> "Facebook"
            "InstagramPost" -> "Instagram"
            "InstagramReel" -> "Instagram"
            "InstagramStory" -> "Instagram"
            "LinkedinPost" -> "Linkedin"
            "PinterestPost" -> "Pinterest"
            "TwitterPost" -> "Twitter"
            else -> "Unknown"
        }

    val pinTitle: String?
        get() = metadata?.title

    /**
     * Every item needs a media url, all three thumbnail sizes and all three resolution urls, and
     * no video item may be present while the post is processing. An empty list gives true.
     */
    fun isUpdateCompleted(): Boolean {
        for (resourceItem in resourceItems) {
            val priorityProcessingVideoStillProcessing = isVideo(resourceItem) && isProcessing()
            val isReadyForAccount = isImageUrlCreated(resourceItem)
            val thumbnailUrlsCreated = areThumbnailUrlsCreated(resourceItem)
            val resUrlsCreated = areResUrlsCreated(resourceItem)
            if (priorityProcessingVideoStillProcessing) return false
            if (!isReadyForAccount || !thumbnailUrlsCreated || !resUrlsCreated) return false
        }

        return true
    }

    /**
     * Stops at the first item that decides the answer. A processing video met before any usable
     * item gives false, and an empty list gives false.
     */
    fun hasAnyUsableImage(): Boolean {
        for (resourceItem in resourceItems) {
            val priorityProcessingVideoStillProcessing = isVideo(resourceItem) && isProcessing()

            if (priorityProcessingVideoStillProcessing) return false

            val thumbnailUrlsCreated = areThumbnailUrlsCreated(resourceItem)
            val isReadyForAccount = isImageUrlCreated(resourceItem)
            val resUrlsCreated = areResUrlsCreated(resourceItem)

            // Whether the post counts as video is taken from the first item through isVideo(), and
            // that holds for every item in the loop. For a non-video post, any one of the three
            // url sets is enough.
            if (!isVideo() && (resUrlsCreated || isReadyForAccount || thumbnailUrlsCreated)) {
                return true
            }

            // For a video post the media url alone does not count; resolution or thumbnail urls
            // are needed.
            if (isVideo() && (resUrlsCreated || thumbnailUrlsCreated)) {
                return true
            }
        }

        return false
    }

    private fun isImageUrlCreated(resourceItem: ResourceItem) = resourceItem.media?.url != null

    private fun areResUrlsCreated(resourceItem: ResourceItem): Boolean {
        // All of low, medium and high must carry a url; a missing resolutions object gives false.
        return (resourceItem.resolutions?.low?.url != null && resourceItem.resolutions?.medium?.url != null && resourceItem.resolutions?.high?.url != null)
    }

    private fun areThumbnailUrlsCreated(resourceItem: ResourceItem): Boolean {
        // All of small, medium and large must carry a url.
        return resourceItem.thumbnails?.small?.url != null && resourceItem.thumbnails?.medium?.url != null && resourceItem.thumbnails?.large?.url != null
    }

    /**
     * Calls the abstract predicates, so the subclass versions run. It also calls isReady, which
     * reads the clock, so the output can change over time.
     */
    override fun toString(): String {
        return "Publishable(identifier=$identifier, isDraft=$isDraft, postType=$postType, active=$active, thumbnails=$thumbnails, resolutions=$resolutions, resourceItems=$resourceItems, socialProfileId=$socialProfileId, scheduledTime=$scheduledTime, instagramMediaId=$instagramMediaId, metadata=$metadata, finishedRetrying=$finishedRetrying, postedTime=$postedTime, " +
            "postedOrScheduledTime=$postedOrScheduledTime, isReady=${isReady()}, isScheduled=${isScheduled()}, caption='${getCaption()}', firstComment='${getFirstComment()}', locationTag=$locationTag, resourceItemsSize=$resourceItemsSize, isSingleGif=${isSingleGif()}, isSinglePhoto=${isSinglePhoto()}, isSingleVideo=${isSingleVideo()}, isTextOnly=${isTextOnly()}, isPinterestPost=${isPinterestPost()}, " +
            "profileType='$profileType', isSingle=${isSingle()}, isCarousel=${isCarousel()}, isInstagramStory=${isInstagramStory()}, pinterestAlbumId=$pinterestAlbumId, isReel=${isReel()}, linkInBioUrl=$linkInBioUrl, pinTitle=$pinTitle, linkUrlAvailable=$linkUrlAvailable, multiLinksInBio=$multiLinksInBio, deliverErrorString='$deliverErrorString')"
    }

    val deliverErrorString: String
        get() = "{ post: { id: $identifier}}"
}

/**
 * A non-blank plain url wins. Otherwise the first bio link fixes the kind, and later links of the
 * other kind are dropped. Example: [External A, Shopify B, External C] gives External([A, C]). The
 * result is null when there is no url and no links, or when the first link maps to null.
 */
internal fun LinkInBioMetadata.asDomainModel(): LinkinBioPostData? {
    val linkinBioMetadata = this

    val url = linkinBioMetadata.url
    val bioPostLinks = linkinBioMetadata.bioPostLinks
    return LinkinBioPostData(
        id = linkinBioMetadata.identifier?.toLong(),
        linkData = when {
            !url.isNullOrBlank() -> LinkinBioPostData.LinkData.Simple(url)
            bioPostLinks.isNotEmpty() -> bioPostLinks
                .firstOrNull()
                ?.asDomainModel()
                ?.let { firstLink ->
                    when (firstLink) {
                        is LinkinBioPostData.ComplexLink.External -> {
                            // subList(1, size) is empty when there is only one link, so the result
                            // is just the first link.
                            val remainingExternalLinks = bioPostLinks
                                .subList(1, bioPostLinks.size)
                                .mapNotNull { it.asDomainModel() as? LinkinBioPostData.ComplexLink.External }
                            LinkinBioPostData.LinkData.External(listOf(firstLink) + remainingExternalLinks)
                        }

                        is LinkinBioPostData.ComplexLink.Shopify -> {
                            val remainingShopifyLinks = bioPostLinks
                                .subList(1, bioPostLinks.size)
                                .mapNotNull { it.asDomainModel() as? LinkinBioPostData.ComplexLink.Shopify }
                            LinkinBioPostData.LinkData.Shopify(listOf(firstLink) + remainingShopifyLinks)
                        }
                    }
                }

            else -> return null
        } ?: return null
    )
}

/**
 * A null socialProfileId becomes 0. Location, first comment and link-in-bio data are carried only
 * by this mapper and, for link-in-bio, the TikTok one.
 */
internal fun Publishable.asInstagramDomainModel(): InstagramPost {
    return InstagramPost(
        id = this.identifier.toLong(),
        localId = 0,
        caption = this.getCaption(),
        scheduledTime = this.scheduledTime,
        postedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        postMediaItems = this.resourceItems.asDomainModelList(),
        platformError = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
        scheduledForBttp = null,
        postVariant = if (isReel()) VariantType.REEL else VariantType.FEED,
        shareToFeed = this.metadata?.shareToFeed,
        instagramMediaId = this.instagramMediaId,
        isAutoPublish = this.isAutoPublish,
        locationData = this.locationTag?.let {
            val locationName = it.name
            // A location is passed on only when both its id and its name are non-null.
            if (it.id == null || locationName == null) null else {
                InstagramPost.LocationData(
                    id = it.id,
                    name = locationName
                )
            }
        },
        firstComment = this.getFirstComment(),
        linkinBioPostData = metadata?.linkInBio?.asDomainModel(),
    )
}

/**
 * Carries the reel or feed variant like the Instagram mapper, but no location, first comment or
 * link-in-bio data.
 */
internal fun Publishable.asFacebookDomainModel(): FacebookPost {
    return FacebookPost(
        id = this.identifier.toLong(),
        localId = 0,
        caption = this.getCaption(),
        scheduledTime = this.scheduledTime,
        postedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        postMediaItems = this.resourceItems.asDomainModelList(),
        platformError = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
        scheduledForBttp = null,
        postVariant = if (isReel()) VariantType.REEL else VariantType.FEED,
    )
}

/**
 * Stories carry no variant; the post type alone marks them.
 */
internal fun Publishable.asInstagramStoryDomainModel(): InstagramStory {
    return InstagramStory(
        id = this.identifier.toLong(),
        localId = 0,
        caption = this.getCaption(),
        scheduledTime = this.scheduledTime,
        postedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        postMediaItems = this.resourceItems.asDomainModelList(),
        platformError = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
        scheduledForBttp = null,
    )
}

/**
 * isAutoPublish reads metadata.autoPublish directly, which gives the same result as the
 * isAutoPublish property. Each comment, duet and stitch flag defaults to false when missing.
 */
internal fun Publishable.asTikTokDomainModel(): TikTokPost {
    return TikTokPost(
        id = this.identifier.toLong(),
        localId = 0,
        caption = this.getCaption(),
        scheduledTime = this.scheduledTime,
        postedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        postMediaItems = this.resourceItems.asDomainModelList(),
        platformError = this.metadata?.platformErrorMessage,
        isAutoPublish = this.metadata?.autoPublish ?: false,
        allowComments = this.metadata?.allowTiktokComment ?: false,
        allowDuet = this.metadata?.allowTiktokDuet ?: false,
        allowStitch = this.metadata?.allowTiktokStitch ?: false,
        videoStatus = null,
        isDraft = this.metadata?.isDraft ?: false,
        scheduledForBttp = null,
        linkinBioPostData = metadata?.linkInBio?.asDomainModel(),
    )
}

/**
 * Copies only the shared fields; a null socialProfileId becomes 0.
 */
internal fun Publishable.asLinkedinDomainModel(): LinkedInPost {
    return LinkedInPost(
        id = this.identifier.toLong(),
        localId = 0,
        caption = this.getCaption(),
        scheduledTime = this.scheduledTime,
        postedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        postMediaItems = this.resourceItems.asDomainModelList(),
        platformError = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
        scheduledForBttp = null,
    )
}

/**
 * The pin's link url comes from linkInBioUrl; the board image and name are not carried.
 */
internal fun Publishable.asPinterestDomainModel(): PinterestPost {
    // The board comes from metadata.pinterestAlbum and the title from metadata.title.
    return PinterestPost(
        id = this.identifier.toLong(),
        localId = 0,
        caption = this.getCaption(),
        scheduledTime = this.scheduledTime,
        postedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        postMediaItems = this.resourceItems.asDomainModelList(),
        board = this.pinterestAlbumId,
        linkUrl = this.linkInBioUrl,
        title = this.pinTitle,
        boardImageUrl = null,
        boardName = "",
        platformError = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
        scheduledForBttp = null,
    )
}

/**
 * Copies only the shared fields; a null socialProfileId becomes 0.
 */
internal fun Publishable.asTwitterDomainModel(): TwitterPost {
    return TwitterPost(
        id = this.identifier.toLong(),
        localId = 0,
        caption = this.getCaption(),
        scheduledTime = this.scheduledTime,
        postedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        postMediaItems = this.resourceItems.asDomainModelList(),
        platformError = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
        scheduledForBttp = null,
    )
}

/**
 * A Shopify product id is checked before the url, so a link that has both becomes Shopify.
 */
internal fun LinkInBioMetadata.BioPostLink.asDomainModel(): LinkinBioPostData.ComplexLink? {
    // Reading linkUrl once into a local lets the isNullOrBlank check smart-cast it to non-null for
    // the External constructor. When both the product id and the link are blank, the result is
    // null.
    val link = linkUrl
    return when {
        !shopifyProductId.isNullOrBlank() -> LinkinBioPostData.ComplexLink.Shopify(
            id = id.toLong(),
            x = x,
            y = y,
            title = title,
            shopifyProductId = shopifyProductId!!,
        )

        !link.isNullOrBlank() -> LinkinBioPostData.ComplexLink.External(
            id = this.id.toLong(),
            x = x,
            y = y,
            linkUrl = link,
            title = title,
        )

        else -> null
    }
}
