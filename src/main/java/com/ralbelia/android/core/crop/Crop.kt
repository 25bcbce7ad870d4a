/*
 * Describes a crop of an identified item as a corner-to-corner rectangle with an optional result
 * Uri, built from an offset and a size through Builder.
 */
package com.ralbelia.android.core.crop

import android.net.Uri
import com.ralbelia.android.core.models.CropRect

class Crop(val identifier: String, val resultUri: Uri? = null, val rect: CropRect) {

    /**
     * Packs the corners in the order x1, y1, x2, y2.
     */
    fun toIntArray(): IntArray = intArrayOf(rect.x1, rect.y1, rect.x2, rect.y2)

    class Builder {
        private var offsetX: Int = -1
        private var offsetY: Int = -1
        private var width: Int = -1
        private var height: Int = -1
        private var uri: Uri? = null

        fun setUri(value: Uri) = apply { uri = value }

        fun setSize(
            width: Int,
            height: Int,
        ) = apply {
            this.width = width
            this.height = height
        }

        fun setOffsetXY(offsetX: Int, offsetY: Int) = apply {
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        // The rect stores corners, not a size: offset (10, 20) with size 100x50 gives (10, 20,
        // 110, 70). Any field that was never set stays -1 and goes into the sum as -1.
        fun create(identifier: String): Crop {
            return Crop(
                identifier,
                uri,
                CropRect(
                    offsetX,
                    offsetY,
                    offsetX + width,
                    offsetY + height
                )
            )
        }
    }
}
