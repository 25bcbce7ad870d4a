/*
 * A 2D point or vector that compares equal by x and y. The conversions return new mutable copies.
 * x and y are open, so equals, hashCode and every helper read the overriding getters: a
 * MutablePoint is compared and hashed by its current coordinates.
 */
package geometry

import android.graphics.RectF
import kotlin.math.pow
import kotlin.math.sqrt

open class Point2(open val x: Float = 0f, open val y: Float = 0f) {

    fun toMutablePoint(): MutablePoint = MutablePoint(x, y)

    fun toOffsetPoint(): OffsetPoint = OffsetPoint(x, y)

    fun copy(): Point2 = Point2(x, y)

    /**
     * The Euclidean distance; from (0,0) to (3,4) it is 5.
     */
    fun distanceTo(point: Point2): Float =
            sqrt(
                    (x - point.x).pow(2).toFloat() +
                            (y - point.y).pow(2).toFloat()
            )

    /**
     * Treats both points as vectors from the origin, as containsPoint relies on.
     */
    fun dot(point: Point2): Float =
            x * point.x + y * point.y

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Point2) return false

        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun toString(): String {
        return "($x, $y)"
    }

    /**
     * The result is the target minus this point, so (1,1).vectorTo((4,5)) gives (3,4).
     */
    fun vectorTo(finalPoint: Point2): Point2 {
        return Point2(finalPoint.x - x, finalPoint.y - y)
    }

    companion object {
        fun fromRectCenter(rect: RectF): Point2 = Point2(rect.centerX(), rect.centerY())
    }
}
