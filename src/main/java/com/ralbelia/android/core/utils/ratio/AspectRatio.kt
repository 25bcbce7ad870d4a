/*
 * Returns width divided by height rounded to two decimals, or -1 if either side is zero or
 * negative. For example, 1920×1080 gives 1.7777, which rounds to 1.78.
 */
package com.ralbelia.android.core.utils.ratio

import com.ralbelia.android.core.misc.Size

class AspectRatio(private val size: Size) {

    fun calculate(): Float {
        if (size.width == 0 || size.height == 0 || size.width < 0 || size.height < 0) return INVALID_RATIO
        val ratio = size.width.toFloat() / size.height
        return (Math.round(ratio * 100.0) / 100.0).toFloat()
    }

    companion object {
        private const val INVALID_RATIO = -1f
    }
}
