/*
 * Holds a media URL with its pixel width and height, both defaulting to 0. The Builder fixes the
 * URL at construction and lets the size be set by chained calls. highResRatio derives width over
 * height from the stored size.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel

@Parcel
class SizedMedia(
    val url: String? = null,
    var width: Int = 0,
    var height: Int = 0

) {

    class Builder(private val url: String? = null) {
        private var width: Int = 0
        private var height: Int = 0

        /**
         * Each setter returns the Builder itself, so calls can be chained before create.
         */
        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun create() = SizedMedia(url, width, height)
    }

    /**
     * For example, 1920 by 1080 gives about 1.78; if either side is 0, such as an unset size, the
     * result is 1.
     */
    val highResRatio: Float
        get() {
            if (width != 0 && height != 0) {
                return width.toFloat() / height.toFloat()
            }
            return 1F
        }

    override fun toString(): String {
        return "SizedMedia(url=$url, width=$width, height=$height)"
    }
}
