/*
 * Gson-mapped media item of a post that holds URLs and pixel sizes for several renditions: small,
 * medium and large thumbnails plus low, medium and high resolution. Each size array is read as
 * index 0 for width and index 1 for height. The width and height accessors return 0 when the array
 * is absent. The raw media_type string is classified through MediaType.parseMediaType, and
 * downloadUrl uses that classification to pick between the image and video URL.
 */
package com.ralbelia.core.raws

import com.google.gson.annotations.SerializedName
import com.ralbelia.core.constants.MediaType

/**
 * Media item of a post.
 */
class PostMediaItemJson() {
    @SerializedName("crop_change")
    private val cropChange: Boolean = false

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("media_type")
    private val mediaType: String? = null

    @SerializedName("ordering")
    val ordering: Int = 0

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("post_id")
    private val postId: Long = 0

    @SerializedName("crop_array")
    val cropArray: Array<String>? = null

    /** Tagged users */
    @SerializedName("user_tags")
    var userTags: List<UserTagJson>? = null

    @SerializedName("image_bucket")
    private val imageBucket: String? = null

    @SerializedName("image_key")
    private val imageKey: String? = null

    @SerializedName("media_item_id")
    val mediaItemId: String? = null

    @SerializedName("image_url")
    val imageUrl: String? = null

    @SerializedName("small_thumbnail_url")
    val smallThumbnailUrl: String? = null

    @SerializedName("small_thumbnail_dim")
    val smallThumbnailDim: IntArray? = null

    @SerializedName("med_thumbnail_url")
    val medThumbnailUrl: String? = null

    @SerializedName("med_thumbnail_dim")
    val mediumThumbnailDim: IntArray? = null

    @SerializedName("large_thumbnail_url")
    val largeThumbnailUrl: String? = null

    @SerializedName("large_thumbnail_dim")
    val largeThumbnailDim: IntArray? = null

    @SerializedName("low_res_url")
    val lowResUrl: String? = null

    @SerializedName("low_res_dim")
    val lowResDim: IntArray? = null

    @SerializedName("med_res_url")
    val medResUrl: String? = null

    @SerializedName("med_res_dim")
    val medResDim: IntArray? = null

    @SerializedName("high_res_url")
    val highResUrl: String? = null

    @SerializedName("high_res_dim")
    val highResDim: IntArray? = null

    @SerializedName("video_url")
    val videoUrl: String? = null

    /**
     * Sets only the id; every other field keeps its default of null, 0 or false.
     */
    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * @return the image url for images, the video url for videos, otherwise null
     */
    fun downloadUrl(): String? {
        // The image check runs first, so an item whose type parses as "image" returns imageUrl
        // even when videoUrl is also set.
        if (isImage()) return imageUrl
        // isVideo also counts any non-empty videoUrl, so a "gif" item with no video URL falls
        // through to null.
        return if (isVideo()) videoUrl
        else null
    }

    fun getHighResWidth(): Int {
        // A present array must hold at least two entries, width then height; only null maps to 0.
        return if (highResDim == null) 0 else highResDim[0]
    }

    val highResHeight: Int
        get() = if (highResDim == null) 0 else highResDim[1]

    fun getHighResRatio(): Float {
        // Example: [1080, 1350] gives 1080 / 1350 = 0.8. A missing array, one shorter than two, or
        // a zero side yields 1f, which avoids dividing by zero.
        return if (highResDim != null && highResDim.size >= 2 && highResDim[0] != 0 && highResDim[1] != 0) highResDim[0].toFloat() / highResDim[1].toFloat() else 1f
    }

    fun getLowResWidth(): Int {
        return if (lowResDim == null) 0 else lowResDim[0]
    }

    fun getLowResHeight(): Int {
        return if (lowResDim == null) 0 else lowResDim[1]
    }

    fun getMediumResWidth(): Int {
        return if (medResDim == null) 0 else medResDim[0]
    }

    val largeThumbnailWidth: Int
        get() = if (largeThumbnailDim == null) 0 else largeThumbnailDim[0]

    val largeThumbnailHeight: Int
        get() = if (largeThumbnailDim == null) 0 else largeThumbnailDim[1]

    val smallThumbnailWidth: Int
        get() = if (smallThumbnailDim == null) 0 else smallThumbnailDim[0]

    val smallThumbnailHeight: Int
        get() = if (smallThumbnailDim == null) 0 else smallThumbnailDim[1]

    val mediumThumbnailWidth: Int
        get() = if (mediumThumbnailDim == null) 0 else mediumThumbnailDim[0]

    val mediumThumbnailHeight: Int
        get() = if (mediumThumbnailDim == null) 0 else mediumThumbnailDim[1]

    val mediumResHeight: Int
        get() = if (medResDim == null) 0 else medResDim[1]

    /**
     * The check is true for a parsed "video" type or for any non-empty videoUrl, so an item can
     * report both isGif and isVideo.
     */
    fun isVideo() = MediaType.parseMediaType(mediaType) == "video" || !videoUrl.isNullOrEmpty()

    fun isImage(): Boolean = MediaType.parseMediaType(mediaType) == "image"

    fun isGif(): Boolean = MediaType.parseMediaType(mediaType) == "gif"


}
