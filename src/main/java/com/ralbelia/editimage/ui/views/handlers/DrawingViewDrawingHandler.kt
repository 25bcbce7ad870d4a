/*
 * Turns one-finger touch sequences on the DrawingView into free-hand strokes. onTouchEvent builds
 * an Android Path from the samples between a down and the matching up. onDraw paints that path
 * with the shared paint as a live preview, and on release addPathLayer hands the finished path to
 * the view as a new layer. The paint reads the view's stroke color, size and hardness only in
 * updatePaint, so the view must call it again after those change for the preview to match. The
 * saved layer reads them afresh through pathInfo.
 */
package com.ralbelia.editimage.ui.views.handlers

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import app.editor.PathInfo
import app.editor.applyStroke
import app.editor.layers.PathItem
import app.editor.layers.TexturePathItem
import com.ralbelia.editimage.ui.views.DrawingView
import geometry.Point2

/**
 * Class handling free-hand drawing on a [DrawingView]: the stroke in progress is drawn as a
 * preview, and on release it becomes a path layer (a texture path when the color is a texture).
 */
class DrawingViewDrawingHandler(private val view: DrawingView) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The stroke in progress. It is non-null only between a down and the matching up or cancel,
     * which is how onDraw knows whether to show a preview.
     */
    private var path: Path? = null
    /**
     * The first touch point, kept so it can become one of the layer's end points.
     */
    private var start: Point2? = null
    /**
     * The previous sample, used as the control point of the next curve segment.
     */
    private var last: Point2? = null

    init {
        updatePaint()
    }

    private fun pathInfo() = PathInfo(view.strokeColor, view.strokeSize, view.strokeHardness)

    fun updatePaint() {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.applyStroke(pathInfo())
    }

    fun onDraw(canvas: Canvas) {
        path?.let { canvas.drawPath(it, paint) }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                path = Path().apply { moveTo(x, y) }
                start = Point2(x, y)
                last = Point2(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // A move without a prior down is refused by returning false.
                val from = last ?: return false
                // Curves through the midpoints, so the stroke stays smooth between touch samples.
                path?.quadTo(from.x, from.y, (from.x + x) / 2f, (from.y + y) / 2f)
                last = Point2(x, y)
            }
            MotionEvent.ACTION_UP -> {
                val drawn = path ?: return false
                // Closes the gap between the last midpoint and the release point. For example, a
                // down at (0,0) and a move to (10,0) leave the path ending at (5,0), and this line
                // reaches the release point.
                drawn.lineTo(x, y)
                // The end points are the first touch and the release point. The release point
                // stands in for start only if no down ever set it.
                addPathLayer(drawn, listOf(start ?: Point2(x, y), Point2(x, y)))
                // Clearing the path ends the preview, because the new layer now draws the stroke.
                path = null
            }
            MotionEvent.ACTION_CANCEL -> path = null
            else -> return false
        }
        view.invalidate()
        return true
    }

    private fun addPathLayer(drawn: Path, endPoints: List<Point2>) {
        val dimens = Point2(view.width.toFloat(), view.height.toFloat())
        val textureResId = view.strokeColor.textureResId
        // A non-null texture id picks a texture layer, which decodes the texture bitmap from
        // resources on each release.
        val layer = if (textureResId != null) {
            TexturePathItem.create(
                dimens,
                BitmapFactory.decodeResource(view.resources, textureResId),
                drawn,
                pathInfo(),
                endPoints
            )
        } else {
            PathItem.create(dimens, drawn, pathInfo(), endPoints)
        }
        view.addLayer(layer)
    }
}
