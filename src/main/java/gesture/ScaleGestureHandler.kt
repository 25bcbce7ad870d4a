/*
 * Wraps the platform ScaleGestureDetector and reports pinch scaling as ScaleInfo. onTouchEvent
 * forwards each event to the detector. The detector calls back onScaleBegin, onScale and
 * onScaleEnd on this object, which create, update and drop a ScaleTracker. onTouchEvent returns a
 * snapshot only once onScale has run.
 */
package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import geometry.MutablePoint
import geometry.OffsetPoint
import geometry.Point2

class ScaleGestureHandler(
    context: Context
) : ScaleGestureDetector.OnScaleGestureListener {


    data class ScaleInfo(
        val isFirstEvent: Boolean,
        val scale: Float,
        val dScale: Float,
        val focusPoint: Point2,
        val dFocusPoint: Point2,
    )

    private class ScaleTracker(
        val focus: OffsetPoint
    ) {
        private var firstEvent = true

        var scaling = false
        /**
         * scale is the product of every factor since onScaleBegin, e.g. 1.1 then 0.9 gives 0.99.
         * dScale holds only the latest factor, a ratio rather than a difference.
         */
        var scale = 1f

        var dScale = 0f
        var dFocus = MutablePoint()
            private set

        fun snapshot(): ScaleInfo = ScaleInfo(
            isFirstEvent = firstEvent,
            scale = scale,
            dScale = dScale,

            focusPoint = focus.copy(),
            dFocusPoint = dFocus.copy(),
        ).also {
            firstEvent = false
        }
    }

    private val detector: ScaleGestureDetector = ScaleGestureDetector(context, this)
    private var tracker: ScaleTracker? = null

    val isScaling: Boolean
        get() = tracker?.scaling ?: false


    fun onTouchEvent(event: MotionEvent): ScaleInfo? {
        detector.onTouchEvent(event)
        // Between onScaleBegin and the first onScale, scaling is still false, so no info is
        // returned.
        return if (isScaling) {
            tracker?.snapshot()
        } else {
            null
        }
    }


    override fun onScale(detector: ScaleGestureDetector): Boolean {
        tracker?.apply {
            scaling = true
            dScale = detector.scaleFactor
            scale *= detector.scaleFactor
            dFocus.moveToPoint(
                focus.moveTo(detector.focusX, detector.focusY)
            )
        }
        // Returning true tells the detector the factor was used, so the next scaleFactor is
        // relative to this event rather than to the gesture start.
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        tracker = ScaleTracker(
            focus = OffsetPoint(detector.focusX, detector.focusY)
        )
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        tracker = null
    }
}
