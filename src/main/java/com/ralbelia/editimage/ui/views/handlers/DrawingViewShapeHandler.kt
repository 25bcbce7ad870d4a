/*
 * Draws one geometric shape per touch drag on the DrawingView. A down fixes the start corner and
 * each move updates the opposite corner. onDraw rebuilds the path from those two points on every
 * frame, so the preview follows the finger. An up builds the same path once more and adds it as a
 * layer, while a cancel drops it. buildPath picks the geometry from shapeState. The two paints
 * take the view's colors and strokeSize only in updatePaint, which must be called again after any
 * of them change.
 */
package com.ralbelia.editimage.ui.views.handlers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import app.editor.PathInfo
import app.editor.ShapeType
import app.editor.applyFill
import app.editor.applyStroke
import app.editor.layers.PathItem
import com.ralbelia.editimage.ui.views.DrawingView
import geometry.Point2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Class handling shapes on a [DrawingView]: the shape spans from the first touch to the current
 * one, is previewed while dragging, and on release becomes a path layer with the stroke and fill
 * colors.
 */
class DrawingViewShapeHandler(private val view: DrawingView) {

    /**
     * The shape for the next drag. It is read on every buildPath, so changing it mid-drag also
     * changes the preview.
     */
    var shapeState = ShapeType.LINE
    /**
     * The stroke width used by this handler's paints and layers. The view's own stroke size is not
     * read here.
     */
    var strokeSize = 30f

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Start and end are set together on a down and cleared together on an up or cancel, so a
     * non-null start means a drag is in progress.
     */
    private var start: Point2? = null
    private var end: Point2? = null

    init {
        updatePaint()
    }

    private fun pathInfo() = PathInfo(view.strokeColor, strokeSize, fillColor = view.fillColor)

    fun updatePaint() {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.applyStroke(pathInfo())
        fillPaint.style = Paint.Style.FILL
        fillPaint.applyFill(pathInfo())
    }

    fun onDraw(canvas: Canvas) {
        val from = start ?: return
        val to = end ?: return
        val path = buildPath(from, to)
        // A line has no interior, so only closed shapes get the fill pass. The fill is drawn first
        // so the stroke sits on top of it.
        if (shapeState != ShapeType.LINE) canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val point = Point2(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                start = point
                end = point
            }
            MotionEvent.ACTION_MOVE -> {
                // A move without a prior down is refused by returning false.
                if (start == null) return false
                end = point
            }
            MotionEvent.ACTION_UP -> {
                val from = start ?: return false
                // The drag state is cleared before the layer is built, so the invalidate below
                // redraws without the preview.
                start = null
                end = null
                // Only a line keeps its two end points; closed shapes pass an empty list.
                val endPoints = if (shapeState == ShapeType.LINE) listOf(from, point) else emptyList()
                view.addLayer(
                    PathItem.create(
                        Point2(view.width.toFloat(), view.height.toFloat()),
                        buildPath(from, point),
                        pathInfo(),
                        endPoints
                    )
                )
            }
            MotionEvent.ACTION_CANCEL -> {
                start = null
                end = null
            }
            else -> return false
        }
        view.invalidate()
        return true
    }

    private fun buildPath(from: Point2, to: Point2): Path {
        // This is the bounding box of the two corners for any drag direction. For example,
        // dragging from (100,80) to (20,40) gives left 20, top 40, right 100 and bottom 80.
        val rect = RectF(
            min(from.x, to.x), min(from.y, to.y),
            maxOf(from.x, to.x), maxOf(from.y, to.y)
        )
        return Path().apply {
            when (shapeState) {
                ShapeType.LINE -> {
                    moveTo(from.x, from.y)
                    lineTo(to.x, to.y)
                }
                ShapeType.ELLIPSE -> addOval(rect, Path.Direction.CW)
                ShapeType.RECTANGLE -> addRect(rect, Path.Direction.CW)
                ShapeType.TRIANGLE -> {
                    // The apex sits at the top middle and the base runs along the bottom edge.
                    moveTo(rect.centerX(), rect.top)
                    lineTo(rect.right, rect.bottom)
                    lineTo(rect.left, rect.bottom)
                    close()
                }
                ShapeType.PENTAGON -> addPolygon(this, rect, 5, 1f)
                ShapeType.HEXAGON -> addPolygon(this, rect, 6, 1f)
                // Ten corners that alternate between full and half radius give a five-pointed
                // star.
                ShapeType.STAR -> addPolygon(this, rect, 10, 0.5f)
            }
        }
    }

    /**
     * Corners on the ellipse inside rect, the first at the top. With innerRatio below 1 every
     * second corner sits that much closer to the centre, which makes a star.
     */
    private fun addPolygon(path: Path, rect: RectF, corners: Int, innerRatio: Float) {
        for (i in 0 until corners) {
            // The first corner is at -π/2, which is the top because screen y grows downward. Each
            // following corner steps by a full turn divided by the corner count, so a pentagon's
            // corners are 72 degrees apart.
            val angle = -Math.PI / 2 + 2 * Math.PI * i / corners
            val ratio = if (i % 2 == 1) innerRatio else 1f
            // Width and height are halved and scaled separately, so a wide box stretches the shape
            // sideways.
            val x = rect.centerX() + rect.width() / 2f * ratio * cos(angle).toFloat()
            val y = rect.centerY() + rect.height() / 2f * ratio * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }
}
