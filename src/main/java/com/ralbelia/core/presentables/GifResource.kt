/*
 * Defines the gif kind of ResourceItem: it reports the type "gif" and derives its download file
 * path from the media URL and the identifier. A nested Builder collects media fields and copies
 * them onto a new instance in create().
 */
package com.ralbelia.core.presentables

import com.ralbelia.core.utils.FileUtil

class GifResource(identifier: Long) : ResourceItem(identifier) {
    /**
     * The no-argument constructor gives identifier 0.
     */
    constructor() : this(0)

    override val type: String
        get() = "gif"

    override fun filePath(absolutePath: String?): String? {
        return FileUtil.getGifDownloadFilePath(absolutePath, media?.url, identifier.toString())
    }


    class Builder(private val identifier: Long) : ResourceBuilder {
        private var thumbnails: ThumbnailMedia? = null
        private var resolutions: ResolutionMedia? = null
        private var media: SizedMedia? = null
        private var mediaItemId: Int? = null

        fun setThumbnailMedia(thumbnails: ThumbnailMedia) = apply { this.thumbnails = thumbnails }

        fun setResolutions(resolutions: ResolutionMedia) = apply { this.resolutions = resolutions }

        fun setMedia(media: SizedMedia) = apply { this.media = media }

        fun setMediaItemId(id: Int?) = apply { this.mediaItemId = id }

        /**
         * Only these four fields are copied onto the new item; any other ResourceItem field keeps
         * what the constructor gives it.
         */
        override fun create(): ResourceItem {
            val item =
                GifResource(
                    identifier
                )

            item.thumbnails = thumbnails
            item.resolutions = resolutions
            item.media = media
            item.mediaItemId = mediaItemId

            return item
        }
    }

}
