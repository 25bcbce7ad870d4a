/*
 * Holds one media item as received from the remote side and turns it into two other shapes.
 * asLocalModel builds a MediaEntity plus one label cross-reference per label id, for local
 * storage. asLegacyModel fills a com.ralbelia.android.core.models.Media field by field. Both
 * conversions read only this object's values, so they can be called in any order.
 */
package com.ralbelia.android.core.media.remote.model

import com.ralbelia.android.core.media.local.entity.MediaEntity
import com.ralbelia.android.core.media.local.entity.joins.MediaLabelCrossReference
import com.ralbelia.android.core.media.local.entity.joins.MediaWithLabelIds

/**
 * postIds and rawPostIds are two separate id lists, and getPostCounts merges them into one count;
 * mediaId also keys every label cross-reference.
 */
data class Media(
    val mediaId: Long,
    val imageKey: String?,
    val imageBucket: String?,
    val videoBucket: String?,
    val videoKey: String?,
    val defaultCaption: String?,
    val active: Boolean,
    val processingKey: String?,
    val isProcessing: Boolean,
    val mediaType: String,
    val videoUrl: String?,
    val imageUrl: String?,
    val userId: Long,
    val postIds: List<Long>,
    val rawPostIds: List<Long>,
    val labelIds: List<Long>,
    val width: Int,
    val height: Int,
    val lowResUrl: String?,
    val mediumResUrl: String?,
    val highResUrl: String?,
    val thumbnailUrl: String?,
    val smallThumbnailUrl: String?,
    val mediumThumbnailUrl: String?,
    val largeThumbnailUrl: String?,
    val publishingDimensions: List<Int>?,
    val highResolutionDimensions: List<Int>?,
    val videoDuration: Long?,
    val groupId: Long,
    val localPath: String?,
    val createdTime: Long?,

    val videoFrame: Float?,
    val thumbOffset: Long?,
    val altText: String?
) {

    /**
     * Returns the number of distinct ids across both lists, as long as neither list repeats an id.
     * For example, with postIds [1,2,3] and rawPostIds [2,4], subtractJ is 1 (id 4) and subtractL
     * is 2 (ids 1 and 3), so the result is 2 + 2 = 4. Each contains call scans the whole other
     * list.
     */
    fun getPostCounts(): Int {
        val subtractJ = rawPostIds.filter { !postIds.contains(it) }.size
        val subtractL = postIds.filter { !rawPostIds.contains(it) }.size
        return if (subtractJ > subtractL) {
            postIds.size + subtractJ
        } else if (subtractJ < subtractL) {
            rawPostIds.size + subtractL
        } else {
            // When both lists hold the same ids, subtractJ is 0 and postIds alone is counted; when
            // they differ by equally many on each side, the ids only in rawPostIds are added.
            postIds.size + subtractJ
        }
    }

    /**
     * MediaEntity gets its values by position, and createdTime and localPath sit in a different
     * order than here. Reordering that constructor's String or Long parameters would still compile
     * but would map the wrong values. Id lists are stored as ", "-joined strings.
     */
    fun asLocalModel(): MediaWithLabelIds =
        MediaWithLabelIds(
            mediaEntity = MediaEntity(
                mediaId,
                imageKey,
                imageBucket,
                videoBucket,
                videoKey,
                defaultCaption,
                active,
                processingKey,
                isProcessing,
                mediaType,
                createdTime,
                videoUrl,
                imageUrl,
                localPath,
                userId,
                postIds.joinToString(),
                rawPostIds.joinToString(),
                getPostCounts(),
                width,
                height,
                lowResUrl,
                mediumResUrl,
                highResUrl,
                thumbnailUrl,
                smallThumbnailUrl,
                mediumThumbnailUrl,
                largeThumbnailUrl,
                publishingDimensions?.joinToString(),
                highResolutionDimensions?.joinToString(),
                videoDuration,
                groupId,
                videoFrame,
                thumbOffset,
                altText
            ),
            labels = labelIds.map {
                // One row per label id, so a repeated label id produces a repeated row.
                MediaLabelCrossReference(mediaId, it)
            }
        )

     /**
      * The legacy model takes its id as a String and keeps width and height as text.
      */
     fun asLegacyModel(): com.ralbelia.android.core.models.Media =
        com.ralbelia.android.core.models.Media(mediaId.toString()).also { media ->
            media.imageKey = imageKey
            media.imageBucket = imageBucket
            media.videoKey = videoKey
            media.videoBucket = videoBucket
            media.defaultCaption = defaultCaption
            media.active = active
            media.processingKey = processingKey
            media.isProcessing = isProcessing
            media.videoUrl = videoUrl
            media.imageUrl = imageUrl
            media.mediaType = mediaType
            // A missing createdTime becomes 0 instead of null.
            media.createdTime = createdTime ?: 0
            media.labelIds = labelIds.map { it.toInt() }
            media.rawPostIds = rawPostIds.map { it.toInt() }
            media.width = width.toString()
            media.height = height.toString()
            media.publishingDims = publishingDimensions?.toIntArray()
            media.lowResUrl = lowResUrl
            media.medResUrl = mediumResUrl
            media.highResUrl = highResUrl
            media.smallThumbnailUrl = smallThumbnailUrl
            media.medThumbnailUrl = mediumThumbnailUrl
            media.largeThumbnailUrl = largeThumbnailUrl
            media.highResDim = highResolutionDimensions?.toIntArray()
            media.videoDurationInMillisecond = videoDuration?.toFloat()
            // The duration is kept in milliseconds above and also as seconds in text, so 1500
            // becomes 1.5f and then "1.5".
            media.videoDuration = videoDuration?.let { (videoDuration.toFloat() / 1000).toString() }
            media.localPath = localPath
            media.groupId = groupId
        }
}
