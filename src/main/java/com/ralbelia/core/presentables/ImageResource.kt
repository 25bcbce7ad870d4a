/*
 * Defines the image kind of ResourceItem, which reports the type "image" and builds its download
 * path from the media URL and the identifier. Its Builder also turns crop strings into a CropRect
 * and maps raw JSON tags to UserTag values. create() then copies all of these onto a new instance.
 */
package com.ralbelia.core.presentables

import com.ralbelia.core.models.CropRect
import com.ralbelia.core.raws.UserTagJson
import com.ralbelia.core.utils.FileUtil
import kotlin.math.roundToInt

class ImageResource(identifier: Long) : ResourceItem(identifier) {
    constructor() : this(0)

    override val type: String
        get() = "image"

    override fun filePath(absolutePath: String?): String? {
        return FileUtil.getImageDownloadFilePath(absolutePath, media?.url, identifier.toString())
    }

    class Builder(private val identifier: Long) : ResourceBuilder {
        private var thumbnails: ThumbnailMedia? = null
        private var resolutions: ResolutionMedia? = null
        private var media: SizedMedia? = null
        private var mediaItemId: Int? = null
        private var cropRect: CropRect? = null
        private var userTags: List<UserTag>? = null

        fun setThumbnailMedia(thumbnails: ThumbnailMedia) = apply { this.thumbnails = thumbnails }

        fun setResolutions(resolutions: ResolutionMedia) = apply { this.resolutions = resolutions }

        fun setMedia(media: SizedMedia) = apply { this.media = media }

        fun setMediaItemId(id: Int?) = apply { this.mediaItemId = id }

        /**
         * Each of the first four strings is parsed as a float and rounded. For example, ["10.4",
         * "20.6", "300", "400"] gives CropRect(10, 21, 300, 400). A null array, fewer than four
         * entries, or any entry that fails to parse sets cropRect to null.
         */
        fun setCrop(crop: Array<String>?) = apply {
            fun parse(index: Int): Int? = crop?.getOrNull(index)?.toFloatOrNull()?.roundToInt()

            val left = parse(0)
            val top = parse(1)
            val right = parse(2)
            val bottom = parse(3)

            this.cropRect =
                if (left != null && top != null && right != null && bottom != null) {
                    CropRect(left, top, right, bottom)
                } else null
        }

        /**
         * Returns Unit rather than the builder, so unlike the other setters it cannot be chained.
         * A null list leaves userTags null.
         */
        fun setUserTags(tags: List<UserTagJson>?) {
            this.userTags =
                tags?.map {
                    UserTag.Builder()
                        .setX(it.x)
                        .setY(it.y)
                        .setName(it.name)
                        .create()
                }
        }

        override fun create(): ResourceItem {
            val item =
                ImageResource(
                    identifier
                )

            item.thumbnails = thumbnails
            item.resolutions = resolutions
            item.media = media
            item.mediaItemId = mediaItemId
            item.cropRect = cropRect
            item.userTags = userTags

            return item
        }
    }
}
