/*
 * Holds one post as Gson builds it from JSON, with each property bound to a snake_case key through
 * @SerializedName. Many properties have private setters or are private fields, so their values
 * come from the JSON rather than from callers. Getters then derive facts from the raw values: the
 * type string names the platform, the post media items decide carousel and media kind, and the
 * dimension arrays give widths and heights. When post media items are absent, the media checks
 * fall back to gram type and the video URL instead.
 */
package com.ralbelia.android.core.raws

import com.google.gson.annotations.SerializedName

/**
 * The id is the only value a caller must pass when building a post in code; every other property
 * is filled from the JSON keys.
 */
class PostJson(@SerializedName("id") var id: Int) {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("user_id")
    private var userId: Int = 0

    @SerializedName("social_profile_id")
    var socialProfileId: Int = 0
        private set

    @SerializedName("created_time")
    var createdTime: Long = 0L

    @SerializedName("scheduled_time")
    var scheduledTime: Long = 0L

    @SerializedName("enqueued_time")
    private var enqueuedTime: Long? = null

    @SerializedName("posted_time")
    var postedTime: Long? = null

    @SerializedName("verified_time")
    var verifiedTime: Long? = null

    @SerializedName("locked")
    private var locked: Boolean = false

    @SerializedName("processing")
    var processing: Boolean = false

    @SerializedName("delivered")
    private var delivered: Boolean = false

    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("is_draft")
    var isDraft: Boolean = false

    @SerializedName("caption")
    var caption: String = ""

    @SerializedName("first_comment")
    var firstComment: String = ""

    @SerializedName("title")
    var title: String? = null

    @SerializedName("gram_type")
    private var gramType: String? = null

    @SerializedName("image_url")
    private var imageUrl: String? = null

    @SerializedName("video_url")
    private var videoUrl: String? = null

    @SerializedName("source_media_id")
    private var sourceMediaId: String? = null

    @SerializedName("high_res_dim")
    private var highResDim: IntArray? = null

    @SerializedName("high_res_url")
    var highResUrl: String? = null
        private set

    @SerializedName("low_res_dim")
    private var lowResDim: IntArray? = null

    @SerializedName("low_res_url")
    var lowResUrl: String? = null
        private set

    @SerializedName("med_res_dim")
    private var medResDim: IntArray? = null

    @SerializedName("med_res_url")
    var medResUrl: String? = null
        private set

    @SerializedName("large_thumbnail_dim")
    private var largeThumbnailDim: IntArray? = null

    @SerializedName("large_thumbnail_url")
    var largeThumbnailUrl: String? = null
        private set

    @SerializedName("med_thumbnail_url")
    var medThumbnailUrl: String? = null
        private set

    @SerializedName("med_thumbnail_dim")
    private var mediumThumbnailDim: IntArray? = null

    @SerializedName("small_thumbnail_dim")
    private var smallThumbnailDim: IntArray? = null

    @SerializedName("small_thumbnail_url")
    var smallThumbnailUrl: String? = null
        private set

    @SerializedName("linkinbio_post")
    var linkinbioPost: LinkinbioPostJson? = null

    @SerializedName("auto_publish")
    var isAutoPublish: Boolean = false
        private set

    @SerializedName("album")
    var album: String? = null

    @SerializedName("link_url")
    var linkUrl: String? = null

    @SerializedName("allow_tiktok_comment")
    var allowTiktokComment: Boolean? = false

    @SerializedName("allow_tiktok_duet")
    var allowTiktokDuet: Boolean? = false

    @SerializedName("allow_tiktok_stitch")
    var allowTiktokStitch: Boolean? = false

    /**
     * Bound to the video_status key, not to a key matching the property name.
     */
    @SerializedName("video_status")
    var pinStatus: String? = null

    @SerializedName("platform_error")
    var platformError: String? = null

    @SerializedName("platform_errors")
    var platformErrors: Array<PlatformErrorJson>? = null

    @SerializedName("platform_warning")
    var platformWarning: String? = null

    @SerializedName("post_media_items")
    var postMediaItems: Array<PostMediaItemJson?>? = null

    @SerializedName("media_id")
    var instagramMediaId: String? = null

    @SerializedName("share_to_feed")
    var shareToFeed: Boolean? = null

    @SerializedName("location_id")
    var locationId: String? = null

    @SerializedName("location_name")
    var locationName: String? = null

    @SerializedName("location_address")
    var locationAddress: String? = null

    @SerializedName("mobile_post_now_locked")
    var mobilePostNowLocked: Boolean = false

    /**
     * Counts null slots too, since the array holds nullable items; a missing array gives 0, so the
     * checks below never need a null test.
     */
    private val postMediaItemsSize: Int
        get() = postMediaItems?.size ?: 0

    private val hasMultiplePostMediaItems: Boolean
        get() = postMediaItemsSize > 1

    private val hasSinglePostMediaItem: Boolean
        get() = postMediaItemsSize == 1

    private val isFacebookPost: Boolean
        get() = type == "FacebookPost"

    private val isInstagramPost: Boolean
        get() = type == "InstagramPost"

    private val isPinterestPost: Boolean
        get() = type == "PinterestPost"

    val isInstagramStory: Boolean
        get() = type == "InstagramStory"

    private val isTwitterPost: Boolean
        get() = type == "TwitterPost"

    val isInstagramReel: Boolean
        get() = type == "InstagramReel"

    /**
     * A post is a carousel only when its type is one of these five and it has two or more media
     * items; for example, an InstagramStory with three items, or an InstagramPost with one item,
     * is not a carousel.
     */
    val isCarousel: Boolean
        get() = (isInstagramPost || isTwitterPost || isFacebookPost || isPinterestPost || isInstagramReel) &&
                hasMultiplePostMediaItems

    /**
     * Only a missing postMediaItems array reaches the gram type fallback, because the let block
     * returns Unit rather than null when it does not return early. An empty array or one with
     * several items therefore gives false without consulting the gram type.
     */
    fun isGif(): Boolean {
        postMediaItems?.let {
            if (hasSinglePostMediaItem) {
                if (it[0]?.isGif() == true) {
                    return true
                }
            }
        } ?: run {
            // Without media items, fall back to the post's gram type
            gramType?.let { gramType ->
                if (gramType.equals("gif", true)) return true
            }
        }

        return false
    }

    /**
     * Follows the same rule as isGif: with media items present, only a single item that reports an
     * image counts, and the gram type is read only when the array is null.
     */
    fun isImage(): Boolean {
        postMediaItems?.let {
            if (hasSinglePostMediaItem) {
                if (it[0]?.isImage() == true) {
                    return true
                }
            }
        } ?: run {
            gramType?.let { gramType ->
                if (gramType.equals("image", true)) return true
                // The gram type string "0" is also accepted as an image, next to "image" in any
                // letter case.
                if (gramType.equals("0", true)) return true
            }
        }

        return false
    }

    /**
     * Follows the same rule as isGif. Without media items, a post counts as video when its gram
     * type is "video" or "1", or when it has any non-empty video URL, even if the gram type says
     * otherwise.
     */
    fun isVideo(): Boolean {
        postMediaItems?.let {
            if (hasSinglePostMediaItem) {
                if (it[0]?.isVideo() == true) {
                    return true
                }
            }
        } ?: run {
            gramType?.let { gramType ->
                if (gramType.equals("video", true)) return true
                if (gramType.equals("1", true)) return true
            }
            videoUrl?.let {
                if (it.isNotEmpty()) return true
            }
        }

        return false
    }

    /**
     * Dimension arrays hold the width at index 0 and the height at index 1; a missing array gives
     * 0 for both.
     */
    val highResWidth: Int
        get() = highResDim?.get(0) ?: 0

    val highResHeight: Int
        get() = highResDim?.get(1) ?: 0

    val lowResWidth: Int
        get() = lowResDim?.get(0) ?: 0

    val lowResHeight: Int
        get() = lowResDim?.get(1) ?: 0

    val mediumResWidth: Int
        get() = medResDim?.get(0) ?: 0

    val mediumResHeight: Int
        get() = medResDim?.get(1) ?: 0

    val largeThumbnailWidth: Int
        get() = largeThumbnailDim?.get(0) ?: 0

    val largeThumbnailHeight: Int
        get() = largeThumbnailDim?.get(1) ?: 0

    val mediumThumbnailWidth: Int
        get() = mediumThumbnailDim?.get(0) ?: 0

    val mediumThumbnailHeight: Int
        get() = mediumThumbnailDim?.get(1) ?: 0

    val smallThumbnailWidth: Int
        get() = smallThumbnailDim?.get(0) ?: 0

    val smallThumbnailHeight: Int
        get() = smallThumbnailDim?.get(1) ?: 0

    /**
     * Returns the id as a nullable Int, for callers that take an optional id.
     */
    fun boxedId(): Int? = id
}
