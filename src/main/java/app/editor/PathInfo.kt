/*
 * Describes how to stroke and optionally fill a path, and copies those settings onto a Paint.
 */
package app.editor

import android.graphics.BlurMaskFilter
import android.graphics.MaskFilter
import android.graphics.Paint
import android.graphics.PathEffect

data class PathInfo(
    val color: DrawingColor,
    val strokeSize: Float,
    val strokeHardness: Float = 1f,
    /** when {@code null} the paths will not have a fill color */
    val fillColor: DrawingColor? = null,
    /** an optional path effect, the default is {@code null} */
    val pathEffect: PathEffect? = null
) {
    private fun createBlurMaskFilter(): MaskFilter? {
        // Full hardness means no blur. Otherwise the soft part becomes blur: for example, size 10
        // with hardness 0.7 gives a blur radius of 3, while applyTo sets a stroke width of 7.
        return when (strokeHardness) {
            1f -> null
            else -> BlurMaskFilter(
                strokeSize * (1 - strokeHardness),
                BlurMaskFilter.Blur.NORMAL
            )
        }
    }

    fun applyFillColor(paint: Paint) {
        fillColor?.color?.let {
            paint.color = it
        }
    }

    fun applyTo(paint: Paint) {
        // A null color, as with a texture, leaves the paint's current color unchanged.
        color.color?.let(paint::setColor)
        paint.strokeWidth = strokeSize * strokeHardness
        paint.maskFilter = this.createBlurMaskFilter()
        paint.pathEffect = this.pathEffect
    }
}
