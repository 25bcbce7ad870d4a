/*
 * A point whose coordinates can change after it is built. x and y read private backing fields, not
 * the values passed to Point2, and every change goes through the open setX and setY, so a subclass
 * that overrides them sees each move. moveTo and transform return how far the point moved as a new
 * Point2.
 */
package geometry

import android.graphics.Matrix

open class MutablePoint(initialX: Float = 0f, initialY: Float = 0f) :
        Point2(initialX, initialY) {

    private var mutX: Float = initialX
    private var mutY: Float = initialY

    override val x: Float
        get() = mutX
    override val y: Float
        get() = mutY

    /**
     * The delta is measured before the setters run, so moving (1,2) to (4,6) returns (3,4).
     */
    fun moveTo(x: Float, y: Float): Point2 {
        val delta = Point2(x - this.x, y - this.y)
        setX(x)
        setY(y)
        return delta
    }

    fun moveToPoint(absolutePoint: Point2): Point2 {
        return moveTo(absolutePoint.x, absolutePoint.y)
    }

    fun translate(dx: Float, dy: Float) {
        setX(x + dx)
        setY(y + dy)
    }

    fun translateBy(relativePoint: Point2) {
        translate(relativePoint.x, relativePoint.y)
    }

    open fun setX(value: Float) {
        mutX = value
    }

    open fun setY(value: Float) {
        mutY = value
    }

    /**
     * Maps the point through the matrix in place. The displacement is computed from the
     * coordinates saved before setX and setY replace them.
     */
    fun transform(matrix: Matrix): Point2 {

        val oldX = x
        val oldY = y

        val v = floatArrayOf(x, y)
        matrix.mapPoints(v)

        setX(v[0])
        setY(v[1])

        return Point2(x - oldX, y - oldY)
    }
}
