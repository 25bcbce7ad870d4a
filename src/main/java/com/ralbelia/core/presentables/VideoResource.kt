/*
 * Video kind of ResourceItem: type always reports "video", Builder copies its collected fields
 * onto a new instance, and filePath derives a download path from the media URL and identifier.
 */
package com.ralbelia.core.presentables

import com.ralbelia.core.utils.FileUtil

class VideoResource(identifer: Long) : ResourceItem(identifer) {

    constructor() : this(0L)

    override val type: String
        get() = "video"

    class Builder(private val identifier: Long) : ResourceBuilder {
        private var media: SizedMedia? = null
        private var thumbnails: ThumbnailMedia? = null
        private var resolutions: ResolutionMedia? = null
        private var mediaItemId: Int? = null

        fun setMedia(media: SizedMedia) = apply { this.media = media }

        fun setMediaItemId(mediaItemId: Int?) = apply { this.mediaItemId = mediaItemId }

        fun setResolutions(resolutions: ResolutionMedia) = apply { this.resolutions = resolutions }

        fun setThumbnailMedia(thumbnails: ThumbnailMedia) = apply { this.thumbnails = thumbnails }

        /**
         * Builder has no setter for cropRect or userTags, so create() leaves them as a fresh
         * instance has them.
         */
        override fun create(): ResourceItem {
            val resourceItem = VideoResource(identifier)
            resourceItem.media = media
            resourceItem.thumbnails = thumbnails
            resourceItem.resolutions = resolutions
            resourceItem.mediaItemId = mediaItemId
            return resourceItem
        }
    }

    override fun filePath(absolutePath: String?): String {
        // media?.url passes null when no media is set; the identifier goes as its decimal string,
        // e.g. 42L becomes "42".
        return FileUtil.getVideoDownloadFilePath(absolutePath, media?.url, identifier.toString())
    }
}
