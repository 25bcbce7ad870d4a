/*
 * Describes one media item, either one uploaded from the device or one returned by the server, and
 * derives its kind, state and URLs from whichever fields are set. Gson fills the fields by their
 * JSON names, while the secondary constructor builds an item that exists only on the device, with
 * no id. The kind checks decide which URL downloadUrl returns. The URL presence checks feed
 * areUrlsCreated and isLocal. Two instances are equal when their ids match, and nothing else is
 * compared.
 */
package com.ralbelia.core.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.core.utils.MediaUtil

@Keep
data class Media(@SerializedName("id") var id: String? = null) {
    /**
     * Falls back to an empty list when deserialization left the field null.
     */
    @SerializedName("label_ids")
    var labelIds: List<Int> = emptyList()
        get() {
            if (field == null) {
                field = emptyList()
            }
            return field
        }
    /**
     * Falls back to an empty list when deserialization left the field null.
     */
    @SerializedName("raw_post_ids")
    var rawPostIds: List<Int> = emptyList()
        get() {
            if (field == null) {
                field = emptyList()
            }
            return field
        }
    /**
     * A non-empty value is one of the conditions for isLocal.
     */
    var localPath: String? = null

    /**
     * Local id that maps this media to its observer.
     */
    var observerId: Int = 0
    @SerializedName("media_type")
    var mediaType: String? = null
    @SerializedName("processing")
    var isProcessing: Boolean = false
    @SerializedName("high_res_dim")
    var highResDim: IntArray? = null
    @SerializedName("created_time")
    var createdTime: Long = 0
    @SerializedName("default_caption")
    var defaultCaption: String? = null
    @SerializedName("section_name")
    var sectionName: String? = null
    @SerializedName("approved")
    var approved: Boolean = false
    @SerializedName("processing_key")
    var processingKey: String? = null
    @SerializedName("publishing_dim")
    var publishingDims: IntArray? = null
    @SerializedName("active")
    var active: Boolean = false
    @SerializedName("video_key")
    var videoKey: String? = null
    @SerializedName("video_bucket")
    var videoBucket: String? = null
    @SerializedName("video_url")
    var videoUrl: String? = null
    @SerializedName("image_key")
    var imageKey: String? = null
    @SerializedName("image_bucket")
    var imageBucket: String? = null
    @SerializedName("image_url")
    var imageUrl: String? = null
    @SerializedName("source_media_id")
    var sourceMediaId: String? = null
    @SerializedName("source_username")
    var sourceUsername: String? = null
    @SerializedName("video_duration")
    var videoDuration: String? = null
    @SerializedName("thumb_url")
    var thumbUrl: String? = null
    @SerializedName("small_thumbnail_url")
    var smallThumbnailUrl: String? = null
    @SerializedName("med_thumbnail_url")
    var medThumbnailUrl: String? = null
    @SerializedName("large_thumbnail_url")
    var largeThumbnailUrl: String? = null
    /**
     * Low resolution URLs
     */
    @SerializedName("low_res_url")
    var lowResUrl: String? = null
    /**
     * Medium resolution URLs
     */
    @SerializedName("med_res_url")
    var medResUrl: String? = null
    /**
     * High resolution URLs
     */
    @SerializedName("high_res_url")
    var highResUrl: String? = null
    /**
     * Kept as text; ratio uses highResDim, not this field.
     */
    @SerializedName("width")
    var width: String? = null
    @SerializedName("height")
    var height: String? = null
    @SerializedName("submitted_by_id")
    var submittedById: String? = null
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("social_profile_id")
    var socialProfileId: String? = null


    /**
     * Creates a media that exists only locally and is tracked by its observer id.
     *
     * @param localPath       path to the original file
     * @param mediaType       type of the media
     * @param processingKey   processing key of the media
     * @param observerId      id to map to observer
     */
    constructor(localPath: String, mediaType: String, processingKey: String, observerId: Int) : this() {
        this.mediaType = mediaType
        this.processingKey = processingKey
        this.localPath = localPath
        this.observerId = observerId
    }

    /**
     * Copies the list, appends and stores a read-only copy, so lists handed out earlier stay
     * unchanged; duplicate ids are kept.
     */
    fun addPostId(postId: Int) {
        val tempList = this.rawPostIds.toMutableList()
        tempList += postId
        this.rawPostIds = tempList.toList()
    }

    fun getDownloadFilePath(): String? = MediaUtil.getDownloadPath(this)

    /**
     * The checks run in order and isVideo also holds when videoUrl is set, so a gif with a
     * videoUrl returns videoUrl; an image always returns imageUrl; an unknown type gives null.
     */
    fun downloadUrl(): String? = when {
        this.isImage -> imageUrl
        this.isVideo -> videoUrl
        this.isGif -> imageUrl
        else -> null
    }

    val gifUrl: String?
        get() = imageUrl

    val isImage: Boolean
        get() = "image".equals(mediaType, ignoreCase = true)

    /**
     * True for any type, including "image", once videoUrl is non-empty.
     */
    val isVideo: Boolean
        get() = "video".equals(mediaType, ignoreCase = true) || !this.videoUrl.isNullOrEmpty()

    val isVideoTranscoding: Boolean
        get() = isVideo && isProcessing

    val isGif: Boolean
        get() = "gif".equals(mediaType, ignoreCase = true)

    /**
     * True only when imageUrl, all three thumbnail URLs and all three resolution URLs are
     * non-empty; thumbUrl is not checked.
     */
    val areUrlsCreated: Boolean
        get() = isImageUrlCreated && areThumbnailUrlsCreated && areResUrlsCreated

    /**
     * Example: localPath "/a.jpg", id null and imageUrl null gives true; setting either id or
     * imageUrl makes it false.
     */
    val isLocal: Boolean
        get() = id == null && !localPath.isNullOrEmpty() && !isImageUrlCreated

    private val isImageUrlCreated: Boolean
        get() = !this.imageUrl.isNullOrEmpty()

    private val areThumbnailUrlsCreated: Boolean
        get() = !this.smallThumbnailUrl.isNullOrEmpty() &&
                !this.medThumbnailUrl.isNullOrEmpty() &&
                !this.largeThumbnailUrl.isNullOrEmpty()

    private val areResUrlsCreated: Boolean
        get() = !this.lowResUrl.isNullOrEmpty() &&
                !this.medResUrl.isNullOrEmpty() &&
                !this.highResUrl.isNullOrEmpty()

    /**
     * Width over height from highResDim; for example [1920, 1080] gives about 1.78, while a null
     * array, fewer than two entries, or a zero in either slot gives 1.0 rather than dividing by
     * zero.
     */
    val ratio: Float
        get() {
            if (highResDim != null) {

                if (highResDim!!.size < 2) {
                    return 1.0f;
                }

                if (highResDim!![0] == 0 || highResDim!![1] == 0) {
                    return 1.0f;
                }

                return highResDim!![0].toFloat() / highResDim!![1]
            }
            return 1.0f;
        }

    fun labelsCount(): Int = this.labelIds.size

    fun rawPostIdsCount(): Int = this.rawPostIds.size

    /**
     * A list size is never negative, so exactly one of isUsed and isUnused is true.
     */
    val isUsed: Boolean
        get() = this.rawPostIdsCount() > 0

    val isUnused: Boolean
        get() = this.rawPostIdsCount() == 0

    /**
     * Prints only id, videoUrl and imageUrl; the other fields are left out.
     */
    override fun toString(): String = "Media{" +
            "id='" + id + '\''.toString() +
            ", videoUrl='" + videoUrl + '\''.toString() +
            ", imageUrl='" + imageUrl + '\''.toString() +
            '}'.toString()

    /**
     * Two instances with null ids compare equal whatever their local paths, because null == null
     * holds.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Media) {
            false
        } else {
            this.id == other.id
        }
    }

    /**
     * Matches equals: equal ids give equal hashes, and a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return if (id != null) id!!.hashCode() else 0
    }
}
