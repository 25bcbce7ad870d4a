/*
 * Combines a stored MediaEntity with its media-label link rows and converts the pair into a remote
 * Media model. The entity's fields are passed positionally, some stored strings go through split
 * helpers, and label ids come from the link rows.
 */
package com.ralbelia.android.core.media.local.entity.joins

import com.ralbelia.android.core.extension_functions.splitToIntArrayListOrNull
import com.ralbelia.android.core.extension_functions.splitToLongArrayListOrEmpty
import com.ralbelia.android.core.media.local.entity.MediaEntity
import com.ralbelia.android.core.media.remote.model.Media

data class MediaWithLabelIds(
    val mediaEntity: MediaEntity,
    val labels: List<MediaLabelCrossReference>
) {
    /**
     * Every value is passed positionally, so argument order must match the Media constructor's
     * parameter order; swapping two fields of the same type still compiles.
     */
    fun asDomainModel(): Media {
        // Inside run the entity is the receiver, so the this@MediaWithLabelIds qualifier makes
        // labels refer to this class's list.
        return mediaEntity.run {
            Media(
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
                videoUrl,
                imageUrl,
                userId,
                postIds.splitToLongArrayListOrEmpty(),
                rawPostIds.splitToLongArrayListOrEmpty(),
                this@MediaWithLabelIds.labels.map { it.labelId },
                width,
                height,
                lowResUrl,
                mediumResUrl,
                highResUrl,
                thumbnailUrl,
                smallThumbnailUrl,
                mediumThumbnailUrl,
                largeThumbnailUrl,
                publishingDimensions.splitToIntArrayListOrNull(),
                highResolutionDimensions.splitToIntArrayListOrNull(),
                videoDuration,
                groupId,
                localPath,
                createdTime,
                videoFrame,
                thumbOffset,
                altText
            )
        }
    }
}
