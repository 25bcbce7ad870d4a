/*
 * Holds one stored media item of a post as flat, mostly nullable columns and turns it into the
 * domain PostMediaItem. asDomainModel rebuilds the typed media payload, the thumbnail URL group
 * and the resolution URL group from those columns. Any group whose required fields are incomplete
 * becomes null instead of failing, while the mediaType string is parsed with GramType.fromString
 * each time it is needed.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaResolutionUrl
import com.ralbelia.android.core.post.domain.model.PostMediaThumbnailUrl
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.utils.AspectRatioUtil

data class PostMediaItemEntity (
    var localId: Long = 0,
    val postMediaItemId: Long? = null,
    val mediaItemId: Long,
    var postLocalId: Long = 0,
    val ordering: Int,
    val cropArray: String?,
    val width: Int?,
    val height: Int?,
    val imageUrl: String?,
    val videoUrl: String?,
    val videoDuration: Float?,
    val mediaType: String,
    val smallThumbnailUrl: String?,
    val mediumThumbnailUrl: String?,
    val largeThumbnailUrl: String?,
    val lowResolutionUrl: String?,
    val mediumResolutionUrl: String?,
    val highResolutionUrl: String?,
    val aspectRatio: Float?,
    val videoFrame: Float?,
    val thumbOffset: Long?,
    val altText: String?
) {
    fun asDomainModel() : PostMediaItem {
        // Every media type needs width, height and imageUrl, so if any of them is null the item
        // gets no mediaData even when its type is known.
        val mediaData : MediaData? = if (width != null && height != null && imageUrl != null) {
            when (GramType.fromString(mediaType)) {
                GramType.IMAGE -> Image(
                    width = width,
                    height = height,
                    imageUrl = imageUrl
                )
                GramType.VIDEO -> {
                    // A video also needs videoUrl, while duration, frame and thumbOffset may stay
                    // null; a VIDEO row with imageUrl set but no videoUrl keeps mediaType VIDEO
                    // with mediaData null.
                    if(videoUrl != null) {
                        Video(
                            width = width,
                            height = height,
                            imageUrl = imageUrl,
                            videoUrl = videoUrl,
                            videoDuration = videoDuration,
                            videoFrame = videoFrame,
                            thumbOffset = thumbOffset
                        )
                    } else {
                        null
                    }
                }
                GramType.GIF -> Gif(
                    width = width,
                    height = height,
                    imageUrl = imageUrl
                )
                else -> null
            }
        } else {
            null
        }

        // The three thumbnail sizes are all-or-nothing: one missing size drops the whole thumbnail
        // group to null.
        val thumbnailUrl = if (smallThumbnailUrl != null && mediumThumbnailUrl != null && largeThumbnailUrl != null) {
            PostMediaThumbnailUrl(
                smallThumbnailUrl = smallThumbnailUrl,
                mediumThumbnailUrl = mediumThumbnailUrl,
                largeThumbnailUrl = largeThumbnailUrl
            )
        } else {
            null
        }

        // Resolution URLs follow the same all-or-nothing rule as the thumbnails.
        val resolutionUrl = if (lowResolutionUrl != null && mediumResolutionUrl != null && highResolutionUrl != null) {
            PostMediaResolutionUrl(
                lowResolutionUrl = lowResolutionUrl,
                mediumResolutionUrl = mediumResolutionUrl,
                highResolutionUrl = highResolutionUrl
            )
        } else {
            null
        }

        // The stored aspectRatio may be null and is passed on together with the nullable width and
        // height.
        val processedAspectRatio = AspectRatioUtil.calcAspectRatio(width = width, height = height, currentAspectRatio = aspectRatio)

        // userTags are always null here, so nothing from this row fills them.
        return PostMediaItem(
            id = postMediaItemId,
            localId = localId,
            ordering = ordering,
            mediaItemId = this.mediaItemId,
            mediaType =  GramType.fromString(mediaType),
            mediaData = mediaData,
            // cropArray is stored as comma-separated integers
            cropArray = if (cropArray == null || cropArray == "") {
                null
            } else {
                // Each piece is trimmed before toInt, so "10, 20,30" gives [10, 20, 30]; a
                // non-numeric or empty piece, such as one left by a trailing comma, makes toInt
                // throw NumberFormatException.
                ArrayList(cropArray.split(",").map { it.trim().toInt() })
            },
            thumbnailUrl = thumbnailUrl,
            mediaResolutionUrl = resolutionUrl,
            userTags = null,
            aspectRatio = processedAspectRatio,
            altText = this.altText
        )
    }
}
