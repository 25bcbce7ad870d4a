/*
 * Maps a post record from JSON and derives display facts from it: the platform type string,
 * whether the post is a carousel, its media kind, and pixel sizes taken from two-element dimension
 * arrays. The media-kind checks rely only on postMediaItems when that array is present, and fall
 * back to gramType and videoUrl only when it is null. Many fields have private setters or are
 * fully private, so outside code can read them but they are set only inside the class or by Gson's
 * reflective decoding.
 */
package com.ralbelia.core.raws

import com.google.gson.annotations.SerializedName

class PostJson(@SerializedName("id") var id: Int) {

    @SerializedName("active") var active: Boolean = false
    @SerializedName("auto_publish") var isAutoPublish: Boolean = false
        private set
    @SerializedName("caption") var caption: String = ""
    @SerializedName("created_time") var createdTime: Long = 0
    @SerializedName("enqueued_time") private var enqueuedTime: Long? = null
    @SerializedName("first_comment") var firstComment: String = ""
    @SerializedName("large_thumbnail_url") var largeThumbnailUrl: String? = null
        private set
    @SerializedName("low_res_url") var lowResUrl: String? = null
        private set
    @SerializedName("med_res_url") var medResUrl: String? = null
        private set
    @SerializedName("med_thumbnail_url") var medThumbnailUrl: String? = null
        private set
    @SerializedName("post_media_items") var postMediaItems: Array<PostMediaItemJson>? = null
    @SerializedName("posted_time") var postedTime: Long? = null
    @SerializedName("scheduled_time") var scheduledTime: Long = 0
    @SerializedName("small_thumbnail_url") var smallThumbnailUrl: String? = null
        private set
    @SerializedName("social_profile_id") var socialProfileId: Int = 0
        private set
    @SerializedName("type") var type: String = ""
    @SerializedName("verified_time") var verifiedTime: Long? = null
    @SerializedName("album") var album: String? = null
    @SerializedName("locked") private var locked: Boolean = false
    @SerializedName("delivered") private var delivered: Boolean = false
    @SerializedName("gram_type") private var gramType: String? = null
    @SerializedName("image_url") private var imageUrl: String? = null
    @SerializedName("high_res_dim") private var highResDim: IntArray? = null
    @SerializedName("platform_error") var platformError: String? = null
    @SerializedName("platform_warning") var platformWarning: String? = null
    @SerializedName("platform_errors") var platformErrors: Array<PlatformErrorJson>? = null
    @SerializedName("high_res_url") var highResUrl: String? = null
        private set
    @SerializedName("user_id") private var userId: Int = 0
    @SerializedName("video_status") var pinStatus: String? = null
    @SerializedName("location_address") var locationAddress: String? = null
    @SerializedName("location_id") var locationId: String? = null
    @SerializedName("location_name") var locationName: String? = null
    @SerializedName("source_media_id") private var sourceMediaId: String? = null
    @SerializedName("linkinbio_post") var linkinbioPost: LinkinbioPostJson? = null
    @SerializedName("link_url") var linkUrl: String? = null
    @SerializedName("processing") var processing: Boolean = false
    @SerializedName("video_url") private var videoUrl: String? = null
    @SerializedName("mobile_post_now_locked") var mobilePostNowLocked = false
    @SerializedName("med_thumbnail_dim") private var mediumThumbnailDim: IntArray? = null
    @SerializedName("small_thumbnail_dim") private var smallThumbnailDim: IntArray? = null
    @SerializedName("large_thumbnail_dim") private var largeThumbnailDim: IntArray? = null
    @SerializedName("low_res_dim") private var lowResDim: IntArray? = null
    @SerializedName("med_res_dim") private var medResDim: IntArray? = null

    /**
     * A null item array counts as size 0, so the single-item and multiple-item checks below are
     * both false for it.
     */
    private val postMediaItemsSize: Int
        get() = postMediaItems?.size ?: 0

    private val hasMultiplePostMediaItems: Boolean
        get() = postMediaItemsSize > 1

    private val hasSinglePostMediaItem: Boolean
        get() = postMediaItemsSize == 1

    private val isFacebookPost: Boolean
        get() = "FacebookPost" == type

    private val isInstagramPost: Boolean
        get() = "InstagramPost" == type

    private val isPinterestPost: Boolean
        get() = "PinterestPost" == type

    private val isTwitterPost: Boolean
        get() = "TwitterPost" == type

    val isInstagramStory: Boolean
        get() = "InstagramStory" == type

    /**
     * Needs one of four exact type strings and at least two media items. For example,
     * "InstagramPost" with 1 item gives false, and "InstagramStory" with 3 items gives false
     * because that type is not in the list.
     */
    val isCarousel: Boolean
        get() = ((isInstagramPost || isTwitterPost || isFacebookPost || isPinterestPost)
                && hasMultiplePostMediaItems)

    /**
     * Each dimension array is read as [width, height]. A null array gives 0, but a present array
     * must hold two entries for the height getters to succeed.
     */
    val highResWidth: Int
        get() = highResDim?.get(0) ?: 0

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

    val lowResWidth: Int
        get() = lowResDim?.get(0) ?: 0

    val lowResHeight: Int
        get() = lowResDim?.get(1) ?: 0

    val mediumResWidth: Int
        get() = medResDim?.get(0) ?: 0

    /**
     * When postMediaItems is non-null it decides on its own: the result is true only for exactly
     * one item whose own isGif() is true. An empty array, or two items, gives false even if
     * gramType says "gif". gramType is compared case-insensitively only when the array is null, so
     * "GIF" counts.
     */
    val isGif: Boolean
        get() {
            if (postMediaItems != null) {
                // The elvis operator binds tighter than &&, so a null first item or null result
                // becomes false before the single-item check is combined with it.
                return (hasSinglePostMediaItem && postMediaItems?.get(0)?.isGif() ?: false)
            }
            val singleGifPredicate = "gif".equals(gramType, ignoreCase = true)
            if (singleGifPredicate) {
                return true
            }
            return false
        }

    val isImage: Boolean
        get() {
            if (postMediaItems != null) {
                return (hasSinglePostMediaItem && postMediaItems?.get(0)?.isImage() ?: false)
            }
            // Both "image" in any letter case and the exact string "0" count as an image.
            val singleImagePredicate = "image".equals(gramType, ignoreCase = true) || "0".equals(gramType, ignoreCase = true)
            if (singleImagePredicate) {
                return true
            }
            return false
        }

    val isVideo: Boolean
        get() {
            if (postMediaItems != null) {
                return (hasSinglePostMediaItem && postMediaItems?.get(0)?.isVideo() ?: false)
            }
            // A non-empty videoUrl also makes the result true. For example, gramType "image" with
            // a videoUrl set makes both isImage and isVideo true.
            val singleVideoPredicate = "video".equals(gramType, ignoreCase = true) || "1".equals(gramType, ignoreCase = true) || null != videoUrl && videoUrl!!.isNotEmpty()
            return singleVideoPredicate
        }

}
