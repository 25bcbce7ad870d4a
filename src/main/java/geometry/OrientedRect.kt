/*
 * A rectangle of a given width and height, rotated about its center by rotation degrees. bounds
 * holds the unrotated box, and corners holds the four rotated corners as interleaved x,y floats.
 * Every mutator changes the center, size or rotation and then calls updateCorners to rebuild both.
 * draw rotates the canvas about the center, so callers can paint the unrotated bounds.
 * containsPoint and computeBounds work from the rotated corners.
 */
package geometry

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import com.ralbelia.editimage.ui.views.DrawingView

class OrientedRect(
        width: Float,
        height: Float,
        center: Point2,
        initialRotation: Float = 0f
) {

    var width: Float = width
        private set

    var height: Float = height
        private set

    var rotation: Float  = initialRotation
        private set

    /**
     * A scratch matrix shared by updateCorners and scaleAt, and reset before each use.
     */
    private val matrix = Matrix()

    /**
     * Before rotation the corners are ordered top-left, top-right, bottom-left, bottom-right.
     */
    private val corners: FloatArray = FloatArray(8)

    /**
     * toMutablePoint makes a new point, so moving this rectangle never changes the caller's point.
     */
    private val center: MutablePoint = center.toMutablePoint()

    /**
     * The unrotated, axis-aligned box around the center, which draw passes to its block.
     */
    private val bounds = RectF()

    init {
        updateCorners()
    }

    /**
     * The canvas is restored in finally, so the rotation does not leak even if the block throws.
     */
    fun draw(canvas: Canvas, block: Canvas.(rect: RectF) -> Unit) {
        val checkpoint = canvas.save()
        canvas.rotate(rotation, center.x, center.y)
        try {
            canvas.block(bounds)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    /**
     * Red lines join every pair of corners, so both diagonals show. Green is the unrotated bounds
     * and orange is the box from computeBounds. Text labels appear only above LINES.
     */
    fun drawDebug(canvas: Canvas, debugState: DrawingView.DebugState, paint: Paint, textPaint: Paint) {
        val corners = getCorners()
        paint.color = Color.RED
        canvas.drawLine(corners[0].x, corners[0].y, corners[1].x, corners[1].y, paint)
        canvas.drawLine(corners[0].x, corners[0].y, corners[2].x, corners[2].y, paint)
        canvas.drawLine(corners[0].x, corners[0].y, corners[3].x, corners[3].y, paint)
        canvas.drawLine(corners[1].x, corners[1].y, corners[2].x, corners[2].y, paint)
        canvas.drawLine(corners[1].x, corners[1].y, corners[3].x, corners[3].y, paint)
        canvas.drawLine(corners[2].x, corners[2].y, corners[3].x, corners[3].y, paint)

        paint.color = Color.GREEN
        canvas.drawRect(bounds, paint)
        paint.color = Color.BLUE
        canvas.drawCircle(center.x, center.y, 20f, paint)

        paint.color = 0xFFFF8000.toInt()
        canvas.drawRect(computeBounds(), paint)

        corners.forEachIndexed { i, d ->
            if (debugState > DrawingView.DebugState.LINES) {
                canvas.drawText("$i; x: ${d.x}; y: ${d.y}", d.x, d.y + textPaint.textSize, textPaint)
            }
            paint.color = Color.BLUE
            canvas.drawCircle(d.x, d.y, 5f, paint)
        }

        if (debugState > DrawingView.DebugState.LINES) {
            canvas.drawText("x: ${center.x}; y: ${center.y}; width: $width; height: $height angle: $rotation deg", corners[0].x, corners[0].y, textPaint)
            canvas.drawText("x: ${center.x}; y: ${center.y}", center.x, center.y, textPaint)
        }
    }

    /**
     * Returns the smallest axis-aligned box around the rotated corners. For a 10x10 square at the
     * origin rotated 45 degrees, each side lands near ±7.07.
     */
    fun computeBounds(): RectF {
        var minX = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        getCorners().forEach { corner ->
            if (corner.x < minX) minX = corner.x
            if (corner.y < minY) minY = corner.y
            if (corner.x > maxX) maxX = corner.x
            if (corner.y > maxY) maxY = corner.y
        }
        return RectF(minX, minY, maxX, maxY)
    }

    fun getCenter(): Point2 {
        return this.center.copy()
    }

    /**
     * Each call builds new Point2 values, so callers cannot change the stored corners.
     */
    fun getCorners(): List<Point2> {
        val c = ArrayList<Point2>(4)
        for (i in 0 until 4) {
            val x = corners[i * 2]
            val y = corners[i * 2 + 1]
            c.add(Point2(x, y))
        }
        return c
    }

    // The point is inside when its projections onto two adjacent edges fall within those edges.
    fun containsPoint(x: Float, y: Float): Boolean {
        val p1 = Point2(x, y)
        val corners = getCorners()
        // List index 2 is the bottom-left corner. So vert1 runs down the left edge from index 0,
        // and vert2 runs along the bottom edge from index 2.
        val vert1 = corners[0].vectorTo(corners[2])
        val vert2 = corners[2].vectorTo(corners[3])
        val pt1 = corners[0].vectorTo(p1)
        val pt2 = corners[2].vectorTo(p1)
        val dotVertVert1 = vert1.dot(vert1)
        val dotVertPt1 = vert1.dot(pt1)
        val dotVertVert2 = vert2.dot(vert2)
        val dotVertPt2 = vert2.dot(pt2)
        // For an unrotated 10x4 rectangle at the origin, the point (0,0) gives dot products of 8
        // (within 0..16) and 50 (within 0..100), so it is inside. Points on an edge count as
        // inside.
        return 0f <= dotVertPt1 && dotVertPt1 <= dotVertVert1 &&
                0f <= dotVertPt2 && dotVertPt2 <= dotVertVert2
    }

    fun setCenter(x: Float, y: Float) {
        center.setX(x)
        center.setY(y)
        updateCorners()
    }

    fun translate(x: Float, y: Float) {
        center.setX(center.x + x)
        center.setY(center.y + y)
        updateCorners()
    }

    /**
     * Scales about the center, because setSize keeps the center fixed.
     */
    fun scale(f: Float) {
        setSize(width * f, height * f)
    }

    /**
     * The current rotated corners are mapped about the pivot, and their average becomes the new
     * center. The corners are then rebuilt from that center with the new size. For example, a
     * 10x10 rectangle at (10,10) scaled by 2 about (0,0) becomes 20x20 at (20,20).
     */
    fun scaleAt(scale: Float, pivotX: Float, pivotY: Float) {

        width *= scale
        height *= scale

        matrix.reset()
        matrix.setScale(scale, scale, pivotX, pivotY)
        matrix.mapPoints(corners)
        center.setX((corners[0] + corners[2] + corners[4] + corners[6]) / 4f)
        center.setY((corners[1] + corners[3] + corners[5] + corners[7]) / 4f)
        updateCorners()
    }

    fun setRotation(value: Float) {
        this.rotation = value
        updateCorners()
    }

    fun setSize(w: Float, h: Float) {
        this.width = w
        this.height = h
        updateCorners()
    }

    fun setHeight(value: Float) {
        this.height = value
        updateCorners()
    }

    /**
     * The bounds are refreshed from the center and size first. The corners are laid out unrotated
     * and then rotated about the center. For example, with a 4x2 rectangle at the origin and
     * rotation 90, the top-left corner (-2,-1) moves to (1,-2).
     */
    private fun updateCorners() {
        updateBounds()
        corners[0] = (center.x - width / 2f)
        corners[1] = (center.y - height / 2f)
        corners[2] = (center.x + width / 2f)
        corners[3] = (center.y - height / 2f)
        corners[4] = (center.x - width / 2f)
        corners[5] = (center.y + height / 2f)
        corners[6] = (center.x + width / 2f)
        corners[7] = (center.y + height / 2f)
        matrix.reset()
        matrix.setRotate(rotation, center.x, center.y)
        matrix.mapPoints(corners)
    }

    private fun updateBounds() {
        bounds.left = center.x - width / 2f
        bounds.right = center.x + width / 2f
        bounds.top = center.y - height / 2f
        bounds.bottom = center.y + height / 2f
    }

}
