/*
 * Follows one pointer for a drag and reports its position as TranslateInfo. ACTION_DOWN starts a
 * tracker on the first pointer, and moves update its point and accumulator. Lifting the tracked
 * pointer while others remain hands tracking to another pointer. ACTION_UP and ACTION_CANCEL drop
 * the tracker, so those events return null.
 */
package gesture

import android.view.MotionEvent
import geometry.MutablePoint
import geometry.OffsetPoint
import geometry.Point2

class TranslateGestureDetector {

    data class TranslateInfo(
        val point: Point2,
        val dPoint: Point2,
    )

    private class TranslateTracker(
        var pointerId: Int,
        val point: OffsetPoint,
    ) {
        var accumulator = MutablePoint()
            private set

        fun snapshot(): TranslateInfo = TranslateInfo(
            point = point.copy(),
            dPoint = accumulator.copy()
        )
    }

    private var tracker: TranslateTracker? = null

    private fun onPointerDown(event: MotionEvent) {
        val point = OffsetPoint(
            event.getX(event.actionIndex),
            event.getY(event.actionIndex),
        )
        // On ACTION_DOWN the only pointer sits at index 0, so actionIndex and index 0 name the
        // same pointer.
        tracker = TranslateTracker(
            pointerId = event.getPointerId(0),
            point = point
        )
    }

    private fun onMove(event: MotionEvent) {
        tracker?.apply {
            // The pointer is found by id on each move, because its index can change after other
            // pointers lift.
            val index = event.findPointerIndex(pointerId)
            val x = event.getX(index)
            val y = event.getY(index)
            accumulator.moveToPoint(
                point.moveTo(x, y)
            )
        }
    }

    private fun onPointerChanged(event: MotionEvent) {
        tracker?.apply {
            val index = event.actionIndex
            val id = event.getPointerId(index)
            if (id == pointerId) {
                // Hand tracking over to the other pointer
                val newIndex = if (index == 0) 1 else 0
                // Lifting index 0 hands over to index 1, and any other index hands over to index
                // 0. The moveTo result is not passed to accumulator here as it is in onMove, so
                // accumulator keeps its previous value on this event.
                point.moveTo(
                    x = event.getX(newIndex),
                    y = event.getY(newIndex),
                )
                pointerId = event.getPointerId(newIndex)
            }
        }
    }

    private fun reset(event: MotionEvent) {
        tracker = null
    }


    fun onTouchEvent(event: MotionEvent): TranslateInfo? {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onPointerDown(event)
            MotionEvent.ACTION_MOVE -> onMove(event)
            // Extra pointers going down leave the tracked pointer unchanged.
            MotionEvent.ACTION_POINTER_DOWN -> Unit
            MotionEvent.ACTION_POINTER_UP -> onPointerChanged(event)

            MotionEvent.ACTION_UP -> reset(event)
            MotionEvent.ACTION_CANCEL -> reset(event)
        }

        return tracker?.snapshot()
    }
}
