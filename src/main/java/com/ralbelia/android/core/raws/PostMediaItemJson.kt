/*
 * Holds one media item of a post as Gson builds it from JSON, with URLs, dimensions, video timing,
 * user tags and crop data bound to snake_case keys. The media kind comes from the media type
 * string through MediaType.parseMediaType. A non-empty video URL also marks the item as video.
 * downloadUrl uses that kind to pick the image or video URL. Dimension arrays supply width, height
 * and aspect ratio, with defaults when an array is absent.
 */
package com.ralbelia.android.core.raws

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.constants.MediaType

/**
 * A single media item of a post.
 */
class PostMediaItemJson(@SerializedName("id") var id: Long) {
    /**
     * With a no-argument constructor, Gson can create instances through it, so the property
     * initializers run and keys missing from the JSON keep their defaults.
     */
    constructor() : this(0)

    @SerializedName("media_item_id")
    var mediaItemId: String? = null
        private set

    @SerializedName("post_id")
    private var postId = 0L

    @SerializedName("image_bucket")
    private var imageBucket: String? = null

    @SerializedName("video_url")
    var videoUrl: String? = null
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @SerializedName("image_key")
    private var imageKey: String? = null

    @SerializedName("ordering")
    var ordering = 0
        private set

    @SerializedName("large_thumbnail_url")
    var largeThumbnailUrl: String? = null
        private set

    @SerializedName("large_thumbnail_dim")
    var largeThumbnailDim: IntArray? = null
        private set

    @SerializedName("high_res_url")
    var highResUrl: String? = null
        private set

    @SerializedName("alt_text")
    var altText: String? = null
        private set

    @SerializedName("high_res_dim")
    var highResDim: IntArray? = null
        private set

    @SerializedName("low_res_url")
    var lowResUrl: String? = null
        private set

    @SerializedName("low_res_dim")
    var lowResDim: IntArray? = null
        private set

    @SerializedName("med_res_url")
    var medResUrl: String? = null
        private set

    @SerializedName("med_res_dim")
    var medResDim: IntArray? = null
        private set

    @SerializedName("med_thumbnail_url")
    var medThumbnailUrl: String? = null
        private set

    @SerializedName("med_thumbnail_dim")
    var mediumThumbnailDim: IntArray? = null
        private set

    @SerializedName("small_thumbnail_url")
    var smallThumbnailUrl: String? = null
        private set

    @SerializedName("small_thumbnail_dim")
    var smallThumbnailDim: IntArray? = null
        private set

    @SerializedName("thumb_offset")
    var thumbOffset: Long? = null
        private set

    @SerializedName("video_frame_rate")
    var videoFrame: Float? = null

    @SerializedName("video_duration_ms")
    var videoDuration: Float? = null
        private set

    @SerializedName("width")
    var width = 0

    @SerializedName("height")
    var height = 0

    @SerializedName("user_tags")
    var userTags: List<UserTagJson>? = null

    @SerializedName("crop_change")
    private var cropChange = false

    @SerializedName("media_type")
    private var mediaType: String? = null

    @SerializedName("crop_array")
    var cropArray: Array<String>? = null
        private set

    /**
     * The image check comes first, so an item whose media type parses as an image returns imageUrl
     * even when it also has a video URL. Null is returned when the item is neither image nor
     * video, including gif items that have no video URL.
     */
    fun downloadUrl(): String? {
        return when {
            isImage() -> imageUrl
            isVideo() -> videoUrl
            else -> null
        }
    }

    fun isGif(): Boolean = MediaType.parseMediaType(mediaType) == "gif"

    fun isImage(): Boolean = MediaType.parseMediaType(mediaType) == "image"

    /**
     * An item counts as video when its media type parses as video, or when it has any non-empty
     * video URL, whatever its media type says.
     */
    fun isVideo(): Boolean {
        if (MediaType.parseMediaType(mediaType) == "video") return true

        videoUrl?.let {
            if (it.isNotEmpty()) return true
        }

        return false
    }

    /**
     * Index 0 of each dimension array is the width and index 1 the height; a missing array gives
     * 0.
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
     * The ratio is width divided by height, for example [1080, 1350] gives 0.8. A missing array,
     * one with fewer than two entries, or a zero width or height gives 1.0 instead, so callers
     * never divide by zero.
     */
    val highResRatio: Float
        get() = if (highResDim?.size ?: 0 < 2 || highResDim?.get(0) == 0 || highResDim?.get(1) == 0) 1.0f else (highResDim?.get(0) ?: 1).toFloat() / (highResDim?.get(1) ?: 1).toFloat()
}
