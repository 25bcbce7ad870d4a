/*
 * Media models a media item that Gson maps to and from JSON through the SerializedName keys and
 * that Parceler can parcel. Read-only properties derive its kind (image, gif, video), display
 * ratio, usage and URL readiness from the stored fields. Identity is by id alone, so equals and
 * hashCode ignore every other field. asV2Remote copies it into the remote-layer Media model,
 * parsing string ids and sizes into numbers, and asV2RemoteList does this for a whole list.
 */
package com.ralbelia.android.core.models

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.utils.MediaUtil
import java.util.Arrays
import org.parceler.Parcel

/**
 * Only id is in the primary constructor, so the data class copy() and component functions cover id
 * alone. All other properties live in the body and are not carried over by copy().
 */
@Parcel
@Keep
data class Media(

    @SerializedName("id")
    var id: String? = null
) {

    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("alt_text")
    var altText: String? = null

    @SerializedName("approved")
    var approved: Boolean = false

    @SerializedName("created_time")
    var createdTime: Long = 0

    @SerializedName("default_caption")
    var defaultCaption: String? = null

    @SerializedName("group_id")
    var groupId: Long = 0

    @SerializedName("height")
    var height: String? = null

    @SerializedName("high_res_dim")
    var highResDim: IntArray? = null

    @SerializedName("high_res_url")
    var highResUrl: String? = null

    @SerializedName("image_bucket")
    var imageBucket: String? = null

    @SerializedName("image_key")
    var imageKey: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("processing")
    var isProcessing: Boolean = false

    @SerializedName("label_ids")
    var labelIds: List<Int?> = emptyList()
        get() {
            // The declared type is non-null, but the field can still hold null when it is set
            // reflectively, as Gson does for a JSON null. The getter replaces null with an empty
            // list and stores it, so labelsCount never sees null.
            if (field == null) {
                field = emptyList()
            }
            return field
        }

    @SerializedName("media_type")
    var mediaType: String? = null

    @SerializedName("post_ids")
    var postIds: List<Int?> = emptyList()

    @SerializedName("processing_key")
    var processingKey: String? = null

    @SerializedName("section_name")
    var sectionName: String? = null

    @SerializedName("social_profile_id")
    var socialProfileId: String? = null

    @SerializedName("source_media_id")
    var sourceMediaId: String? = null

    @SerializedName("source_username")
    var sourceUsername: String? = null

    @SerializedName("submitted_by_id")
    var submittedById: String? = null

    @SerializedName("thumb_url")
    var thumbUrl: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("video_bucket")
    var videoBucket: String? = null

    @SerializedName("video_duration")
    var videoDuration: String? = null

    @SerializedName("video_duration_milliseconds")
    var videoDurationInMillisecond: Float? = null

    @SerializedName("video_frame_rate")
    var videoFrame: Float? = null

    @SerializedName("video_key")
    var videoKey: String? = null

    @SerializedName("video_url")
    var videoUrl: String? = null

    @SerializedName("width")
    var width: String? = null

    /**
     * There is no separate gif field: this always returns imageUrl.
     */
    val gifUrl: String?
        get() = imageUrl

    @SerializedName("med_res_url")
    var medResUrl: String? = null

    @SerializedName("low_res_url")
    var lowResUrl: String? = null

    @SerializedName("small_thumbnail_url")
    var smallThumbnailUrl: String? = null

    @SerializedName("med_thumbnail_url")
    var medThumbnailUrl: String? = null

    @SerializedName("large_thumbnail_url")
    var largeThumbnailUrl: String? = null

    @SerializedName("raw_post_ids")
    var rawPostIds: List<Int?> = emptyList()
        get() {
            // Same null guard as labelIds, so rawPostIdsCount, isUsed and isUnused can rely on a
            // non-null list.
            if (field == null) {
                field = emptyList()
            }
            return field
        }

    @SerializedName("publishing_dim")
    var publishingDims: IntArray? = null

    @SerializedName("thumb_offset")
    var thumbOffset: Long? = null

    /**
     * Not set from JSON by any SerializedName key. It starts as COMPLETE, and the secondary
     * constructor does not change it.
     */
    var uploadStatus: MediaUploadStatus = MediaUploadStatus.COMPLETE

    var localPath: String? = null

    /**
     * Builds an item that has no server id yet. With a non-empty localPath and no imageUrl,
     * isLocal is true until an id or imageUrl is assigned.
     */
    constructor(localPath: String, mediaType: String, processingKey: String) : this() {
        this.mediaType = mediaType
        this.processingKey = processingKey
        this.localPath = localPath
    }

    /**
     * Width divided by height from highResDim, for example [1080, 1920] gives 1080 / 1920 =
     * 0.5625. A null array, fewer than two entries or a zero in either entry gives 1.0 instead of
     * a division by zero.
     */
    val ratio: Float
        get() {
            val highResDim = highResDim ?: return 1.0f

            if (highResDim.size < 2) {
                return 1.0f;
            }

            return if (highResDim[0] == 0 || highResDim[1] == 0) 1.0f else highResDim[0] / highResDim[1].toFloat()
        }

    val isImage: Boolean
        get() = "image".equals(mediaType, ignoreCase = true)

    val isGif: Boolean
        get() = "gif".equals(mediaType, ignoreCase = true)

    /**
     * A non-empty videoUrl makes this true even when mediaType says image or gif.
     */
    val isVideo: Boolean
        get() = "video".equals(mediaType, ignoreCase = true) || !videoUrl.isNullOrEmpty()

    /**
     * Usage counts only rawPostIds; postIds is not consulted by isUsed or isUnused.
     */
    val isUsed: Boolean
        get() = rawPostIdsCount() > 0

    val isUnused: Boolean
        get() = rawPostIdsCount() == 0

    /**
     * Local means no server id, a non-empty localPath and no imageUrl yet. Once the server fills
     * imageUrl, the item stops being local even before an id is set.
     */
    val isLocal: Boolean
        get() = id == null && !localPath.isNullOrEmpty() && !isImageUrlCreated()

    val isVideoTranscoding: Boolean
        get() = isVideo && isProcessing

    /**
     * True only when seven URLs are non-empty: imageUrl, the small, medium and large thumbnails,
     * and the low, medium and high resolution URLs. thumbUrl is not part of the check.
     */
    val areUrlsCreated: Boolean
        get() = isImageUrlCreated() && areThumbnailUrlsCreated() && areResUrlsCreated()

    /**
     * Builds a new list with postId appended and replaces rawPostIds, so any list obtained earlier
     * stays unchanged. Duplicates are not checked: adding 5 twice to [5] gives [5, 5, 5].
     */
    fun addPostId(postId: Int) {
        rawPostIds = rawPostIds.toMutableList().apply {
            add(postId)
        }.toList()
    }

    private fun isImageUrlCreated(): Boolean {
        return !imageUrl.isNullOrEmpty()
    }

    private fun areThumbnailUrlsCreated(): Boolean {
        return !smallThumbnailUrl.isNullOrEmpty() &&
                !medThumbnailUrl.isNullOrEmpty() &&
                !largeThumbnailUrl.isNullOrEmpty()
    }

    private fun areResUrlsCreated(): Boolean {
        return !lowResUrl.isNullOrEmpty() &&
                !medResUrl.isNullOrEmpty() &&
                !highResUrl.isNullOrEmpty()
    }

    fun rawPostIdsCount(): Int {
        return rawPostIds.size
    }

    fun labelsCount(): Int {
        return labelIds.size
    }

    /**
     * Delegates to MediaUtil.getDownloadPath, passing this item.
     */
    fun downloadFilePath(context: Context): String {
        return MediaUtil.getDownloadPath(context, this)
    }

    /**
     * Branch order decides ties. An item typed "image" that also has a videoUrl returns imageUrl.
     * An item typed "gif" with a videoUrl returns videoUrl, because isVideo is checked before
     * isGif. An unknown type with no videoUrl returns null.
     */
    fun downloadUrl(): String? {
        return when {
            isImage -> imageUrl
            isVideo -> videoUrl
            isGif -> imageUrl
            else -> null
        }
    }

    /**
     * Arrays are formatted with Arrays.toString because IntArray's own toString prints only its
     * identity. The string also evaluates every derived property, including ratio.
     */
    override fun toString(): String {
        val publishingDimsString = if (publishingDims == null) null else Arrays.toString(publishingDims)
        val highResDimString = if (highResDim == null) null else Arrays.toString(highResDim)
        return "Media(id=$id, videoFrame=$videoFrame, imageKey=$imageKey, " +
                "groupId=$groupId, imageBucket=$imageBucket, videoKey=$videoKey, " +
                "videoBucket=$videoBucket, defaultCaption=$defaultCaption, " +
                "socialProfileId=$socialProfileId, approved=$approved, active=$active, " +
                "submittedById=$submittedById, sourceMediaId=$sourceMediaId, " +
                "sourceUsername=$sourceUsername, processingKey=$processingKey, isProcessing=$isProcessing, " +
                "videoUrl=$videoUrl, imageUrl=$imageUrl, thumbUrl=$thumbUrl, " +
                "mediaType=$mediaType, userId=$userId, createdTime=$createdTime, " +
                "labelIds=$labelIds, postIds=$postIds, rawPostIds=$rawPostIds, " +
                "sectionName=$sectionName, width=$width, height=$height, " +
                "publishingDims=$publishingDimsString, lowResUrl=$lowResUrl, " +
                "medResUrl=$medResUrl, highResUrl=$highResUrl, smallThumbnailUrl=$smallThumbnailUrl, " +
                "medThumbnailUrl=$medThumbnailUrl, largeThumbnailUrl=$largeThumbnailUrl, " +
                "highResDim=$highResDimString, videoDuration=$videoDuration, " +
                "videoDurationInMillisecond=$videoDurationInMillisecond, thumbOffset=$thumbOffset, " +
                "localPath=$localPath, gifUrl=$gifUrl, uploadStatus=$uploadStatus, " +
                "isImage=$isImage, isGif=$isGif, isVideo=$isVideo, ratio=$ratio, " +
                "isUsed=$isUsed, isUnused=$isUnused, isLocal=$isLocal, " +
                "isVideoTranscoding=$isVideoTranscoding, areUrlsCreated=$areUrlsCreated, " +
                "isImageUrlCreated=${isImageUrlCreated()})"
    }

    /**
     * Equality is by id only. Two items with the same id are equal whatever their other fields
     * hold, and two items that both have a null id, such as two built by the secondary
     * constructor, are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Media) {
            return false
        }

        return id == other.id

    }

    /**
     * Matches equals: the hash comes from id only, and every item with a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }


}

/**
 * String ids, sizes and counts are parsed here. An unparseable or null id, userId, width or height
 * becomes 0, for example width "abc" gives 0. Null elements of the postIds, rawPostIds and
 * labelIds lists are left out. A null mediaType becomes "".
 */
fun Media.asV2Remote() = com.ralbelia.android.core.media.remote.model.Media(
    mediaId = id?.toLongOrNull() ?: 0,
    imageKey = imageKey,
    imageBucket = imageBucket,
    videoKey = videoKey,
    videoBucket = videoBucket,
    defaultCaption = defaultCaption,
    active = active,
    processingKey = processingKey,
    isProcessing = isProcessing,
    mediaType = mediaType ?: "",
    videoUrl = videoUrl,
    imageUrl = imageUrl,
    userId = userId?.toLongOrNull() ?: 0,
    postIds = postIds.mapNotNull { it?.toLong() },
    rawPostIds = rawPostIds.mapNotNull { it?.toLong() },
    labelIds = labelIds.mapNotNull { it?.toLong() },
    width = width?.toIntOrNull() ?: 0,
    height = height?.toIntOrNull() ?: 0,
    lowResUrl = lowResUrl,
    mediumResUrl = medResUrl,
    highResUrl = highResUrl,
    thumbnailUrl = thumbUrl,
    smallThumbnailUrl = smallThumbnailUrl,
    mediumThumbnailUrl = medThumbnailUrl,
    largeThumbnailUrl = largeThumbnailUrl,
    publishingDimensions = publishingDims?.toList() ?: mutableListOf(),
    highResolutionDimensions = highResDim?.toList() ?: mutableListOf(),
    videoDuration = videoDurationInMillisecond?.toLong(),
    groupId = groupId,
    createdTime = createdTime,
    localPath = localPath,
    videoFrame = videoFrame,
    thumbOffset = thumbOffset,
    altText = altText
)

/**
 * Converts each element with asV2Remote, keeping order and size; an empty list gives an empty
 * list.
 */
fun List<Media>.asV2RemoteList(): List<com.ralbelia.android.core.media.remote.model.Media> {
    return map(Media::asV2Remote)
}
