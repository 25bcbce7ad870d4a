/*
 * Represents an image media item with the Parceler annotation, whose download path comes from
 * FileUtil using the media URL and the identifier. Builder collects optional values, including a
 * crop rectangle parsed from strings and user tags converted from their JSON form, then create
 * copies them onto a new ImageResource. The no-argument constructor yields identifier 0.
 */
package com.ralbelia.android.core.presentables

import android.content.Context
import com.ralbelia.android.core.models.CropRect
import com.ralbelia.android.core.raws.UserTagJson
import com.ralbelia.android.core.utils.FileUtil
import org.parceler.Parcel
import kotlin.math.roundToInt

@Parcel
class ImageResource : ResourceItem {

    constructor(identifier: Long) : super(identifier)

    constructor() : this(0L)

    override val type: String
        get() {
            return "image"
        }

    /**
     * A null media object passes a null URL on to FileUtil.
     */
    override fun filePath(context: Context, absolutePath: String?): String {
        return FileUtil.getImageDownloadFilePath(
            context, absolutePath,
            media?.url, identifier.toString()
        )
    }

    /**
     * Unlike the GIF builder, this one also carries a crop rectangle and user tags.
     */
    class Builder(private val identifier: Long) : ResourceBuilder {
        private var mediaItemId: Int? = null
        private var cropRect: CropRect? = null
        private var userTags: List<UserTag>? = null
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

        /**
         * Converts each JSON tag into a UserTag, keeping only x, y and name; a null list leaves
         * userTags null. It returns nothing, so it cannot sit inside a setter chain.
         */
        fun setUserTags(json: List<UserTagJson>?) {
            userTags = json?.map {
                UserTag.Builder()
                    .setX(it.x)
                    .setY(it.y)
                    .setName(it.name)
                    .create()
            }
        }

        /**
         * Each of the first four strings is parsed as a float and rounded to the nearest int, and
         * any extra elements are ignored. For example, ["10.4", "20.5", "30", "40"] gives the
         * rectangle 10, 21, 30, 40.
         */
        fun setCrop(crop: Array<String>?): Builder {
            // Returns null when the array is null, the index is missing or the text is not a
            // number.
            fun parseCrop(i: Int): Int? {
                return crop?.getOrNull(i)?.toFloatOrNull()?.roundToInt()
            }

            val left = parseCrop(0)
            val top = parseCrop(1)
            val right = parseCrop(2)
            val bottom = parseCrop(3)
            // All four edges must parse. If any one fails, cropRect becomes null, which also
            // clears a crop set by an earlier call.
            cropRect = if (left != null && top != null && right != null && bottom != null) {
                CropRect(left, top, right, bottom)
            } else {
                null
            }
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
         * Each call returns a new instance built from the builder's current values.
         */
        override fun create(): ResourceItem {
            val mediaResource = ImageResource(identifier)
            mediaResource.thumbnails = thumbnails
            mediaResource.resolutions = resolutions
            mediaResource.media = media
            mediaResource.mediaItemId = mediaItemId
            mediaResource.cropRect = cropRect
            mediaResource.userTags = userTags
            mediaResource.order = order
            mediaResource.altText = altText
            return mediaResource
        }

    }

}
