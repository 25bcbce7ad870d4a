/*
 * Parses one media update message with kotlinx.serialization and turns it into the core Media
 * model. Every JSON field is a private constructor property, so toMedia is the only route by which
 * the values leave the object. toMedia builds a Media keyed by the id's string form, copies most
 * fields across, and puts fixed values in place of some nulls.
 */
package com.ralbelia.android.websockets.data.media.update

import com.ralbelia.android.core.models.Media
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the JSON takes the default shown here, while an explicit null overrides that
 * default for nullable fields. For example, a missing "created_time" gives 0L, but "created_time":
 * null gives null.
 */
@Serializable
data class MediaItemUpdate(
    @SerialName("id")
    private val id: Long,
    @SerialName("image_key")
    private val imageKey: String? = null,
    @SerialName("image_bucket")
    private val imageBucket: String? = null,
    @SerialName("video_key")
    private val videoKey: String? = null,
    @SerialName("video_bucket")
    private val videoBucket: String? = null,
    @SerialName("default_caption")
    private val defaultCaption: String? = null,
    @SerialName("processing_key")
    private val processingKey: String? = null,
    @SerialName("processing")
    private val isProcessing: Boolean? = null,
    @SerialName("media_type")
    private val mediaType: String? = null,
    @SerialName("created_time")
    private val createdTime: Long? = 0L,
    @SerialName("updated_time")
    private val updatedTime: Long? = 0L,
    @SerialName("image_url")
    private val imageUrl: String? = null,
    @SerialName("video_url")
    private val videoUrl: String? = null,
    @SerialName("user_id")
    private val userId: Long? = 0L,
    @SerialName("post_ids")
    private val postIds: List<Int>? = listOf(-1),
    @SerialName("raw_post_ids")
    private val rawPostIds: List<Int> = emptyList(),
    private val height: Int? = 0,
    private val width: Int? = 0,
    @SerialName("low_res_url")
    private val lowResUrl: String? = null,
    @SerialName("med_res_url")
    private val medResUrl: String? = null,
    @SerialName("high_res_url")
    private val highResUrl: String? = null,
    @SerialName("small_thumbnail_url")
    private val smallThumbnailUrl: String? = null,
    @SerialName("med_thumbnail_url")
    private val medThumbnailUrl: String? = null,
    @SerialName("large_thumbnail_url")
    private val largeThumbnailUrl: String? = null,
    @SerialName("thumb_url")
    private val thumbnailUrl: String? = null,
    @SerialName("publishing_dim")
    private val publishingDimensions: IntArray? = null,
    @SerialName("high_res_dim")
    private val highResolutionDimensions: IntArray? = null,
    @SerialName("video_duration")
    private val videoDuration: Float? = 0f,
    @SerialName("group_id")
    private val groupId: Long? = null,
    private val active: Boolean? = null,
    @SerialName("working_url")
    private val workingUrl: String? = null,
    @SerialName("publishing_url")
    private val publishingUrl: String? = null,
    @SerialName("file_size")
    private val fileSize: Long? = 0,
    @SerialName("label_ids")
    private val labelIds: List<Int> = emptyList(),
    @SerialName("local_path")
    private val localPath: String? = null,
    private val contribution: Boolean? = null,
    @SerialName("social_profile_ids")
    private val socialProfileIds: IntArray? = null
) {

    // Each call builds a new Media, and its id is the numeric id as text, so 42 becomes "42".
    fun toMedia(): Media {
        val media = Media(id.toString())

        media.imageKey = imageKey
        media.imageBucket = imageBucket
        media.videoKey = videoKey
        media.videoBucket = videoBucket
        media.defaultCaption = defaultCaption
        // A missing or null "active" flag, like "processing" below, becomes false, so Media always
        // gets a definite boolean.
        media.active = active ?: false
        media.processingKey = processingKey
        media.isProcessing = isProcessing ?: false
        media.videoUrl = videoUrl
        media.imageUrl = imageUrl
        media.mediaType = mediaType
        // A null created time ends up as 0L here, the same value a missing key already produces
        // through the constructor default.
        media.createdTime = createdTime ?: 0L
        media.labelIds = labelIds
        media.rawPostIds = rawPostIds
        // An explicit null stays null, so readers fall back to other dimensions; an absent key
        // gives "0".
        media.width = width?.toString()
        media.height = height?.toString()
        // The dimension arrays are passed by reference, so Media shares the same IntArray
        // instances that this object holds.
        media.publishingDims = publishingDimensions
        media.lowResUrl = lowResUrl
        media.medResUrl = medResUrl
        media.highResUrl = highResUrl
        media.smallThumbnailUrl = smallThumbnailUrl
        media.medThumbnailUrl = medThumbnailUrl
        media.largeThumbnailUrl = largeThumbnailUrl
        media.highResDim = highResolutionDimensions
        // The raw float is passed on unchanged, while the string form divides it by 1000. For
        // example, 12500f stays 12500.0 here and becomes "12.5" below, and a null duration leaves
        // both null.
        media.videoDurationInMillisecond = videoDuration
        // The duration arrives in milliseconds; the string form is in seconds
        media.videoDuration = videoDuration?.let { (it / 1000).toString() }
        media.localPath = localPath
        // A missing group becomes -1L, so Media never receives a null group id.
        media.groupId = groupId ?: -1L
        media.thumbUrl = thumbnailUrl

        // The returned Media is not linked to this object except through the shared arrays and
        // lists.
        return media
    }
}
