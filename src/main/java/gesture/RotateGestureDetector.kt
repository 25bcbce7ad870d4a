/*
 * Turns touch events into a rotation angle between two pointers. onTouchEvent dispatches each
 * action. The first pointer down records its id, and a later pointer down pairs with it in a
 * RotateTracker. Moves feed both pointers' positions into the tracker. Lifting either tracked
 * pointer, or ending the gesture, drops the tracker. While a tracker exists, each event returns a
 * RotateInfo from it, otherwise null.
 */
package gesture

import android.view.MotionEvent
import geometry.OffsetPoint
import geometry.Point2
import kotlin.math.atan2

class RotateGestureDetector {

    /**
     * angle is measured against the line between the two pointers' anchors when pairing happened;
     * dAngle is the step of the latest update.
     */
    data class RotateInfo(
        val isFirstEvent: Boolean,
        val angle: Float, // in Degrees
        val dAngle: Float, // in Degrees
    )

    private class RotateTracker(
        val firstPointerId: Int,
        val secondPointerId: Int,
        val firstPoint: OffsetPoint,
        val secondPoint: OffsetPoint,
    ) {
        private var angle = 0f
        private var lastAngle = 0f
        /**
         * Only ever 0 or -360; it stops the reported angle from jumping by a full turn when the
         * raw angle wraps past 0/360.
         */
        private var wrapOffset = 0f
        private var lastRawAngle = 0f
        private var firstEvent = true

        /**
         * Evaluated once at construction from the anchor coordinates and used as the reference
         * direction by every update.
         */
        private val initialAngle = initialAngle()

        /**
         * atan2 gives the direction from point 0 to point 1 in (-180, 180], converted here to
         * degrees.
         */
        private fun angleBetween(x0: Float, y0: Float, x1: Float, y1: Float): Float {
            val dy = y1 - y0
            val dx = x1 - x0
            val theta = atan2(dy, dx)
            return Math.toDegrees(theta.toDouble()).toFloat()
        }

        private fun currentAngle(): Float =
            angleBetween(firstPoint.x, firstPoint.y, secondPoint.x, secondPoint.y)

        private fun initialAngle(): Float =
            angleBetween(firstPoint.anchorX, firstPoint.anchorY, secondPoint.anchorX, secondPoint.anchorY)

        fun update() {
            var rawDegrees = currentAngle() - initialAngle
            // The difference of two atan2 angles lies in (-360, 360), so one addition brings it
            // into [0, 360); e.g. initial 10 and current -5 give -15, stored as 345.
            if (rawDegrees < 0f) rawDegrees += 360f

            // Keep the reported angle continuous when crossing the 0/360 boundary
            if (lastRawAngle < 180f && rawDegrees > 270f) {
                // A jump from below 180 to above 270 counts as turning backwards past zero, so raw
                // 355 after raw 5 is reported as -5.
                wrapOffset = -360f
            }
            if (lastRawAngle > 270f && rawDegrees < 180f) {
                // Coming back from above 270 to below 180 drops the offset again, so raw 355 then
                // raw 3 reports -5 then 3.
                wrapOffset = 0f
            }

            lastRawAngle = rawDegrees
            // Before any update both angles are 0, so the info built when the tracker is created
            // reports angle 0 and dAngle 0.
            lastAngle = angle
            angle = rawDegrees + wrapOffset
        }

        /**
         * isFirstEvent is true only for the first RotateInfo built by this tracker.
         */
        fun toInfo(): RotateInfo =
            RotateInfo(
                isFirstEvent = firstEvent,
                angle = angle,
                dAngle = angle - lastAngle
            ).also { firstEvent = false }
    }


    private var tracker: RotateTracker? = null

    /**
     * Id of the pointer waiting for a partner; it outlives a dropped tracker, so a later pointer
     * can pair with it.
     */
    private var firstPointerId: Int? = null

    private var angle = 0f

    private fun pointerPoint(event: MotionEvent, pointerId: Int): Point2 {
        // Coordinates are read through the pointer's index in this event, because indices can
        // shift between events while ids stay the same.
        val coords = MotionEvent.PointerCoords()
        event.getPointerCoords(event.findPointerIndex(pointerId), coords)
        return Point2(coords.x, coords.y)
    }

    private fun onPointerDown(event: MotionEvent) {
        val pointerId = event.getPointerId(event.actionIndex)

        // A third pointer going down while a tracker exists is ignored.
        if (tracker == null) {
            // Pointer 0 on ACTION_DOWN is stored here, and pointer 1 on the next
            // ACTION_POINTER_DOWN then pairs with it.
            val id = firstPointerId ?: pointerId.also { firstPointerId = it }
            if (id != pointerId) {
                val firstPoint = pointerPoint(event, id)
                val secondPoint = pointerPoint(
                    event,
                    pointerId = pointerId
                )

                tracker = RotateTracker(
                    firstPointerId = id,
                    secondPointerId = pointerId,
                    firstPoint = firstPoint.toOffsetPoint(),
                    secondPoint = secondPoint.toOffsetPoint(),
                )
            }
        }
    }

    private fun reset(event: MotionEvent) {
        tracker = null
        firstPointerId = null
    }

    private fun onMove(event: MotionEvent) {
        tracker?.let {
            val firstPoint = pointerPoint(event, it.firstPointerId)
            val secondPoint = pointerPoint(event, it.secondPointerId)
            it.firstPoint.moveToPoint(firstPoint)
            it.secondPoint.moveToPoint(secondPoint)
            it.update()
        }
    }

    private fun onPointerUp(event: MotionEvent) {
        val pointerId = event.getPointerId(event.actionIndex)
        // Lifting the waiting pointer clears it, so the next pointer down starts a new wait.
        firstPointerId?.takeIf {
            it == pointerId
        }?.also {
            firstPointerId = null
        }
        // Lifting either tracked pointer ends the rotation. E.g. with 0 and 1 tracked, lifting 1
        // clears the tracker while 0 stays in firstPointerId waiting for a new partner.
        if ((tracker?.firstPointerId == pointerId) ||
            (tracker?.secondPointerId == pointerId)
        ) {
            tracker = null
        }
    }

    /**
     * reset runs before the return, so ACTION_UP and ACTION_CANCEL yield null.
     */
    fun onTouchEvent(event: MotionEvent): RotateInfo? {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onPointerDown(event)
            MotionEvent.ACTION_MOVE -> onMove(event)
            MotionEvent.ACTION_POINTER_DOWN -> onPointerDown(event)
            MotionEvent.ACTION_POINTER_UP -> onPointerUp(event)

            MotionEvent.ACTION_UP -> reset(event)
            MotionEvent.ACTION_CANCEL -> reset(event)
        }
        // toInfo runs on the very event that creates the pairing, so that event carries
        // isFirstEvent true.
        return tracker?.toInfo()?.also {
            angle = it.angle
        }
    }
}
