/*
 * A mutable point that keeps the position it was created at. deltaX and deltaY give its offset
 * from that fixed anchor, and toDeltaPoint copies that offset into a new point.
 */
package geometry

class OffsetPoint(initialX: Float = 0f, initialY: Float = 0f) : MutablePoint(initialX, initialY) {
    val anchorX: Float = initialX
    val anchorY: Float = initialY

    val deltaX: Float
        get() = x - anchorX

    val deltaY: Float
        get() = y - anchorY

    fun toDeltaPoint(): MutablePoint =
            MutablePoint(deltaX, deltaY)
}
