package com.ralbelia.android.core.sytaro.data.model

import com.ralbelia.android.core.crop.Crop
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.presentables.GifResource
import com.ralbelia.android.core.presentables.ImageResource
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import com.ralbelia.android.core.presentables.VideoResource
import com.ralbelia.android.core.utils.ImageDimensionsHelper

sealed class ScheduleMedia {

    abstract val identifier: String
    /**
     * These shared fields sit outside the data-class constructors. As a result, equals and
     * hashCode of Image, Gif and Video compare only the identifier.
     */
    var originalUrl: String? = null
    var coverUrl: String? = null
    var width: Int? = null
    var height: Int? = null
    var publishingDim: IntArray? = null
    var crop: Crop? = null

    data class Image(override val identifier: String): ScheduleMedia()
    data class Gif(override val identifier: String): ScheduleMedia()
    data class Video(override val identifier: String): ScheduleMedia() {
        var videoFrame: Float? = null
        var length: Long = 0L
    }

    companion object Factory {

        /**
         * @param targetSize The size of image you are targeting to use as media cover,
         * use this parameter to get image res closest to your target size.
         * Set to null will give you the original sized resource or resource closest to that.
         */
        private fun coverResUrl(media: Any, targetSize: Int?): String? {
            // A null target is passed as Int.MAX_VALUE, which asks for the largest available
            // resolution.
            val sizeToUse = targetSize ?: Int.MAX_VALUE

            return when (media) {
                is Media -> ImageDimensionsHelper.getResUrl(media, sizeToUse)
                is ResourceItem -> ImageDimensionsHelper.getResUrl(media, sizeToUse)
                else -> null
            }
        }

        private fun createImageMedia(media: Media): ScheduleMedia {
            // A Media without an id cannot become a ScheduleMedia, so this throws
            // NullPointerException instead of returning an item.
            val id = media.id ?: throw NullPointerException("Media id can not be null")
            return Image(id).apply {
                originalUrl = media.imageUrl
                // Dimensions arrive as strings. Unparsable values become null instead of throwing.
                width = media.width?.toIntOrNull()
                height = media.height?.toIntOrNull()
                publishingDim = media.publishingDims
            }
        }

        private fun createGifMedia(media: Media): ScheduleMedia {
            val id = media.id ?: throw NullPointerException("Media id can not be null")
            return Gif(id).apply {
                originalUrl = media.imageUrl
            }
        }

        private fun createVideoMedia(media: Media): ScheduleMedia {
            val id = media.id ?: throw NullPointerException("Media id can not be null")
            return Video(id).apply {
                originalUrl = media.videoUrl
                // A missing or non-numeric duration falls back to 0.
                length = media.videoDuration?.toLongOrNull() ?: 0L
                videoFrame = media.videoFrame
            }
        }

        /**
         * @param targetSize The size of image you are targeting to use as media cover,
         * use this parameter to get image res closest to your target size.
         * Set to null will give you the original sized resource or resource closest to that.
         */
        fun create(media: Media, targetSize: Int? = null): ScheduleMedia {
            // The cover URL is resolved before the type check and is applied to whichever subclass
            // is built.
            val coverMedia = coverResUrl(media, targetSize)

            // The checks run in this order, so a Media flagged as both image and gif becomes an
            // Image.
            return if (media.isImage) {
                createImageMedia(media)
            } else if (media.isGif) {
                createGifMedia(media)
            } else if (media.isVideo) {
                createVideoMedia(media)
            } else {
                throw UnsupportedOperationException("Unsupported media type")
            }.apply {
                coverUrl = coverMedia
            }
        }

        private fun createImageMedia(resource: ResourceItem): ScheduleMedia {
            return Image("${resource.identifier}").apply {
                originalUrl = resource.media?.url
                width = resource.media?.width
                height = resource.media?.height
                // A crop is attached only when the resource has a crop rect. It is keyed by the
                // same identifier text as the Image.
                resource.cropRect?.let {
                    crop = Crop(resource.identifier.toString(), rect = it)
                }
            }
        }

        private fun createGifMedia(resource: ResourceItem): ScheduleMedia {
            return Gif("${resource.identifier}").apply {
                originalUrl = resource.media?.url
            }
        }

        /**
         * Only the URL is copied, so length stays 0 and videoFrame stays null for resource-based
         * videos.
         */
        private fun createVideoMedia(resource: ResourceItem): ScheduleMedia {
            return Video("${resource.identifier}").apply {
                originalUrl = resource.media?.url
            }
        }

        /**
         * @param targetSize The size of image you are targeting to use as media cover,
         * use this parameter to get image res closest to your target size.
         * Set to null will give you the original sized resource or resource closest to that.
         */
        fun create(resource: ResourceItem, targetSize: Int? = null): ScheduleMedia {
            val coverMedia = coverResUrl(resource, targetSize)
            // Unlike the Media overload, this dispatches on the resource subclass. Any other
            // ResourceItem type throws.
            return when (resource) {
                is ImageResource -> createImageMedia(resource)
                is GifResource -> createGifMedia(resource)
                is VideoResource -> createVideoMedia(resource)
                else -> throw UnsupportedOperationException("Unsupported resource type")
            }.apply {
                coverUrl = coverMedia
            }
        }

        /**
         * Uses the default null targetSize, so every cover is the original or largest resolution.
         */
        fun create(post: Publishable): List<ScheduleMedia> {
            return post.resourceItems.map { create(it) }
        }

        /**
         * Throws if any item lacks an id or has an unsupported type, so no partial list is
         * returned.
         */
        fun create(mediaItems: List<Media>): List<ScheduleMedia> {
            return mediaItems.map { create(it) }
        }
    }
}
