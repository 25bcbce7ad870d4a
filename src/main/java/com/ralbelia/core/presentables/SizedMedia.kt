/*
 * Describes one media file by an optional URL and a pixel size that defaults to 0x0; the Builder
 * fixes the URL when it is constructed and chains width and height.
 */
package com.ralbelia.core.presentables

class SizedMedia(val url: String? = null, var width: Int = 0, var height: Int = 0) {

    class Builder(private val url: String? = null) {
        private var width: Int = 0
        private var height: Int = 0

        fun setWidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun create(): SizedMedia {
            return SizedMedia(url, width, height)
        }
    }

    /**
     * Width divided by height, so 1920x1080 gives about 1.78. A zero in either dimension returns 1
     * instead of dividing by zero.
     */
    val highResRatio: Float
        get() = if (width != 0 && height != 0) width.toFloat() / height.toFloat() else 1f

}
