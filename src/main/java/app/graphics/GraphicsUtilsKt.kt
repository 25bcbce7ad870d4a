/*
 * Holds stand-alone helpers used by the graphics code for sizing, interpolation, null checks and
 * one-shot LiveData observation; none of them keeps state.
 */
package app.graphics

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import geometry.Point2
import kotlin.ranges.IntRange

/**
 * Scales while keeping the aspect ratio, but only when the size overflows the box or
 * scaleSmallSizes is set; otherwise the size comes back unchanged. It first tries the full
 * bounding width and falls back to the full bounding height if that makes it too tall, e.g.
 * 200x100 in a 100x100 box gives height 50, so the result is 100x50.
 */
internal fun <T : Number> fitSize(
    width: T,
    height: T,
    boundingWidth: T,
    boundingHeight: T,
    scaleSmallSizes: Boolean = false
): Point2 {
    var width = width.toFloat()
    var height = height.toFloat()
    val boundingWidth = boundingWidth.toFloat()
    val boundingHeight = boundingHeight.toFloat()
    if (width > boundingWidth || height > boundingHeight || scaleSmallSizes) {
        val obtainedHeight = height / width * boundingWidth
        val obtainedWidth = width * boundingHeight / height
        if (obtainedHeight > boundingHeight) {
            width = obtainedWidth
            height = boundingHeight
        } else {
            width = boundingWidth
            height = obtainedHeight
        }
    }
    return Point2(width, height)
}

/**
 * Linearly interpolates between [range.first] and [range.last]
 * using [fraction]
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun lerpInRange(fraction: Float, range: IntRange): Float {
    return (range.last - range.first) * fraction + range.first
}

/**
 * Convert a value to an interpolation fraction between [range.first] and [range.last],
 * the inverse of [lerpInRange]
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun inverseLerp(value: Int,range: IntRange): Float
= (range.first - value).toFloat() / (range.first - range.last )




/**
 * Returns null without calling block when any of the four values is null; otherwise returns
 * block's result with the values as non-null types.
 */
internal fun <T1, T2, T3, T4, R> runIfAllNotNull(
    v1: T1?,
    v2: T2?,
    v3: T3?,
    v4: T4?,
    block: (v1: T1, v2: T2, v3: T3, v4: T4) -> R
): R? {
    if (v1 == null || v2 == null || v3 == null || v4 == null) return null
    return block(v1, v2, v3, v4)
}

/**
 * Only the first value delivered while the owner is active reaches the given observer; the wrapper
 * then removes itself, and the given observer is never registered directly.
 */
internal fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}
