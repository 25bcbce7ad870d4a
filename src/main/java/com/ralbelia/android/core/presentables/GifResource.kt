/*
 * Represents a GIF media item with the Parceler annotation, whose download path comes from
 * FileUtil using the media URL and the identifier. Instances are normally assembled through
 * Builder: the setters collect optional values, and create copies them onto a new GifResource. The
 * no-argument constructor yields identifier 0.
 */
package com.ralbelia.android.core.presentables

import android.content.Context
import com.ralbelia.android.core.utils.FileUtil
import org.parceler.Parcel

@Parcel
class GifResource : ResourceItem {

    constructor(identifier: Long) : super(identifier)

    constructor() : this(0L)

    override val type: String
        get() = "gif"

    /**
     * When media is null, a null URL is passed on and FileUtil decides the path from the other
     * arguments.
     */
    override fun filePath(context: Context, absolutePath: String?): String {
        return FileUtil.getGifDownloadFilePath(
            context, absolutePath,
            media?.url, identifier.toString()
        )
    }

    /**
     * This builder has no crop or user-tag setters, so resources it creates keep those fields at
     * the defaults set by the constructor.
     */
    class Builder(private val identifier: Long) : ResourceBuilder {
        private var mediaItemId: Int? = null
        private var thumbnails: ThumbnailMedia? = null
        private var resolutions: ResolutionMedia? = null
        private var media: SizedMedia? = null
        private var altText: String? = null
        /**
         * Stays 0 unless setOrder is called.
         */
        private var order = 0

        fun setOrder(order: Int): Builder {
            this.order = order
            return this
        }

        fun setMediaItemId(mediaItemId: Int?): Builder {
            this.mediaItemId = mediaItemId
            return this
        }

        fun setMedia(media: SizedMedia): Builder {
            this.media = media
            return this
        }

        fun setAltText(altText: String?): Builder {
            this.altText = altText
            return this
        }

        fun setThumbnailMedia(thumbnails: ThumbnailMedia): Builder {
            this.thumbnails = thumbnails
            return this
        }

        fun setResolutions(resolutions: ResolutionMedia): Builder {
            this.resolutions = resolutions
            return this
        }

        /**
         * Each call returns a fresh instance; fields whose setters were never called are copied as
         * null.
         */
        override fun create(): ResourceItem {
            val mediaResource = GifResource(identifier)
            mediaResource.media = media
            mediaResource.thumbnails = thumbnails
            mediaResource.resolutions = resolutions
            mediaResource.mediaItemId = mediaItemId
            mediaResource.order = order
            mediaResource.altText = altText
            return mediaResource
        }

    }

}
