/*
 * Converts a ResourceItem into a PostMediaItem. It copies plain fields, builds the media-specific
 * payload according to the concrete subclass, and keeps thumbnail and resolution URL groups only
 * when all three URLs of a group are present. The aspect ratio is computed from the media width
 * and height. The list variant applies the same mapping to each item.
 */
@file:JvmName("ResourceItemKt")

package com.ralbelia.android.core.presentables

import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaResolutionUrl
import com.ralbelia.android.core.post.domain.model.PostMediaThumbnailUrl
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.utils.AspectRatioUtil

fun ResourceItem.asDomainModel(): PostMediaItem {

    // Flattens the crop into the fixed order x1, y1, x2, y2; stays null when no crop is set.
    val cropRect = cropRect?.let { arrayListOf(it.x1, it.y1, it.x2, it.y2) }

    val userTags = userTags?.map { it.asDomainModel() }

    // This local shadows the type property; mediaData is null when media is null, its URL is null,
    // or the item is not an image, video or GIF resource.
    val type = media?.let {
        if (it.url != null) {
            when (this) {
                is ImageResource -> Image(width = it.width, height = it.height, imageUrl = it.url)
                is VideoResource -> {
                    // Duration is divided by 1000, so 15000f becomes 15f; a missing medium
                    // thumbnail gives an empty imageUrl rather than null.
                    Video(
                        width = it.width,
                        height = it.height,
                        imageUrl = thumbnails?.medium?.url ?: "",
                        videoUrl = it.url,
                        videoDuration = videoDuration?.let { it1 -> it1 / 1000 },
                        videoFrame = videoFrame,
                        thumbOffset = thumbOffset
                    )
                }
                is GifResource -> Gif(width = it.width, height = it.height, imageUrl = it.url)

                else -> null
            }
        } else {
            null
        }
    }

    // All three thumbnail URLs must be non-null: with large and medium set but small missing, the
    // whole group becomes null.
    val mediaThumbs = thumbnails?.run {
        val large = large?.url
        val medium = medium?.url
        val small = small?.url

        if (large != null && medium != null && small != null) {
            PostMediaThumbnailUrl(smallThumbnailUrl = small, mediumThumbnailUrl = medium, largeThumbnailUrl = large)
        } else {
            null
        }
    }

    // Same all-or-nothing rule as the thumbnails, applied to the low, medium and high resolution
    // URLs.
    val mediaResolutions = resolutions?.run {
        val low = low?.url
        val medium = medium?.url
        val high = high?.url

        if (low != null && medium != null && high != null) {
            PostMediaResolutionUrl(lowResolutionUrl = low, mediumResolutionUrl = medium, highResolutionUrl = high)
        } else {
            null
        }
    }

    // mediaItemId null maps to 0L, and mediaType comes from this.type, the abstract property, not
    // the local payload above.
    return PostMediaItem(
        id = identifier,
        ordering = order,
        mediaItemId = mediaItemId?.toLong() ?: 0L,
        mediaType = GramType.fromString(this.type),
        mediaData = type,
        cropArray = cropRect,
        userTags = userTags,
        thumbnailUrl = mediaThumbs,
        mediaResolutionUrl = mediaResolutions,
        aspectRatio = media?.run {
            // aspectRatio is null only when media itself is null.
            AspectRatioUtil.calcAspectRatio(
                width = width,
                height = height
            )
        },
        altText = altText
    )
}

/**
 * Keeps the input order and yields exactly one domain item per resource.
 */
fun List<ResourceItem>.asDomainModelList() = map {
    it.asDomainModel()
}
