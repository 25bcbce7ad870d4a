package geometry

import android.graphics.RectF

object Rects {
    /** The smallest rect holding the points of corners, given as [x0, y0, x1, y1, ...]. */
    fun fromCorners(corners: FloatArray): RectF {
        val rect = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        for (i in 1 until corners.size step 2) {
            rect.left = minOf(rect.left, corners[i - 1])
            rect.top = minOf(rect.top, corners[i])
            rect.right = maxOf(rect.right, corners[i - 1])
            rect.bottom = maxOf(rect.bottom, corners[i])
        }
        return rect
    }
}
