/*
 * Converts a media item row and its user tags into a PostMediaItem. Typed media data, thumbnail
 * URLs and resolution URLs are each built only when every field they need is present, and are
 * otherwise left null. The crop string is parsed into integers, and AspectRatioUtil works out the
 * aspect ratio from width, height and the stored ratio.
 */
package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaResolutionUrl
import com.ralbelia.android.core.post.domain.model.PostMediaThumbnailUrl
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.post.local.entity.InstagramPostUserTagEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import com.ralbelia.android.core.utils.AspectRatioUtil

/**
 * A media item row with the user tags whose postMediaItemLocalId matches its localId. The
 * tag list may be null, and the mapped list is then null too.
 */
data class PostMediaItemWithUserTags(
    @Embedded val postMediaItemEntity: PostMediaItemEntity,
    @Relation(
        parentColumn = "localId",
        entityColumn = "postMediaItemLocalId"
    )
    val userTagsList: List<InstagramPostUserTagEntity>?
) {
    fun asDomainModel(): PostMediaItem {
        // The type string is parsed with GramType.fromString twice, once for mediaType and once to
        // choose the mediaData class.
        return PostMediaItem(
            id = postMediaItemEntity.postMediaItemId,
            localId = postMediaItemEntity.localId,
            ordering = postMediaItemEntity.ordering,
            mediaItemId = postMediaItemEntity.mediaItemId,
            mediaType = GramType.fromString(postMediaItemEntity.mediaType),
            mediaData = if (postMediaItemEntity.run {
                    // Every media type below needs all three of these, which is what makes the
                    // later !! assertions hold.
                    width != null && height != null && imageUrl != null
                }) {
                // A media type string that GramType maps to anything other than IMAGE, VIDEO or
                // GIF yields no media data.
                when (GramType.fromString(postMediaItemEntity.mediaType)) {
                    GramType.IMAGE -> Image(
                        width = postMediaItemEntity.width!!,
                        height = postMediaItemEntity.height!!,
                        imageUrl = postMediaItemEntity.imageUrl!!
                    )

                    GramType.VIDEO -> {
                        // A video also needs videoUrl, so without it mediaData is null even though
                        // width, height and imageUrl exist. Video gets width and height converted
                        // with toInt, while Image and Gif get them as stored.
                        postMediaItemEntity.videoUrl?.let {
                            Video(
                                width = postMediaItemEntity.width!!.toInt(),
                                height = postMediaItemEntity.height!!.toInt(),
                                imageUrl = postMediaItemEntity.imageUrl!!,
                                videoUrl = it,
                                videoDuration = postMediaItemEntity.videoDuration,
                                videoFrame = postMediaItemEntity.videoFrame,
                                thumbOffset = postMediaItemEntity.thumbOffset
                            )
                        }
                    }

                    GramType.GIF -> Gif(
                        width = postMediaItemEntity.width!!,
                        height = postMediaItemEntity.height!!,
                        imageUrl = postMediaItemEntity.imageUrl!!
                    )

                    else -> null
                }
            } else null,
            cropArray = if (postMediaItemEntity.cropArray == null || postMediaItemEntity.cropArray == "") {
                // Both a null and an empty string mean no crop.
                null
            } else {
                // Example: "0, 10, 200, 300" becomes [0, 10, 200, 300]. A piece that is not an
                // integer, or a trailing comma that leaves an empty piece, makes toInt throw
                // NumberFormatException.
                ArrayList(postMediaItemEntity.cropArray.split(",")
                    .map { it.trim().toInt() })
            },
            thumbnailUrl = if (postMediaItemEntity.run {
                    // All three thumbnail sizes must exist, so if any one is missing no thumbnail
                    // URLs are kept.
                    smallThumbnailUrl != null && mediumThumbnailUrl != null && largeThumbnailUrl != null
                }) postMediaItemEntity.run {
                PostMediaThumbnailUrl(smallThumbnailUrl = smallThumbnailUrl!!, mediumThumbnailUrl = mediumThumbnailUrl!!, largeThumbnailUrl = largeThumbnailUrl!!)
            } else null,
            mediaResolutionUrl = if(postMediaItemEntity.run {
                // The three resolution URLs follow the same all-or-nothing rule.
                lowResolutionUrl != null && mediumResolutionUrl != null && highResolutionUrl != null
            }) postMediaItemEntity.run {
                PostMediaResolutionUrl(
                    lowResolutionUrl = lowResolutionUrl!!,
                    mediumResolutionUrl = mediumResolutionUrl!!,
                    highResolutionUrl = highResolutionUrl!!,
                )
            } else null,
            userTags = userTagsList?.map { it.asDomainModel() },
            aspectRatio = AspectRatioUtil.calcAspectRatio(
                width = postMediaItemEntity.width,
                height = postMediaItemEntity.height,
                currentAspectRatio = postMediaItemEntity.aspectRatio,
            ),
            altText = postMediaItemEntity.altText,
        )
    }
}
