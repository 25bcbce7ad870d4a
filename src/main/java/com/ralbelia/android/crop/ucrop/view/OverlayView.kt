/*
 * Keeps the crop window as a rectangle in this view's pixels and paints around it. Touches are
 * handled only while the window is non-empty and a freestyle mode is on. A down event picks a
 * corner or the inside of the window, and moves then reshape or shift the window. An up or cancel
 * event sends a copy to the listener, which UCropView passes on to the image view.
 */
package com.ralbelia.android.crop.ucrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the crop window over the image: the outside dimmed, a frame and a 3 by 3 grid. In a
 * freestyle mode the window's corners can be dragged (and, in FREESTYLE_CROP_MODE_ENABLE, the
 * window moved); in FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH a touch that misses a corner goes
 * on to the image below. A window changed here is told to overlayViewChangeListener.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val cropViewRect = RectF()
    var freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE
        private set
    var overlayViewChangeListener: ((RectF) -> Unit)? = null

    private val density = resources.displayMetrics.density
    /**
     * A touch counts as being on a corner within this distance, for example 90 pixels from the
     * corner point at density 3.
     */
    private val touchThreshold = 30 * density
    /**
     * This is the smallest width and height a corner drag can leave, for example 100 pixels at
     * density 2.
     */
    private val minSize = 50 * density
    private val dimmedPaint = Paint().apply { color = DIMMED_COLOR }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 1 * density
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; color = GRID_COLOR; strokeWidth = 1 * density
    }
    /**
     * Holds the result of touchIndexAt from the last down event until up or cancel; -1 means this
     * view owns no gesture.
     */
    private var touchIndex = -1
    private var previousX = 0f
    private var previousY = 0f

    fun setFreestyleCropMode(mode: Int) {
        freestyleCropMode = mode
        postInvalidate()
    }

    /** Sets the window from outside and tells the listener, so the image comes under it. */
    fun setCropViewRect(rect: RectF) {
        showCropViewRect(rect)
        overlayViewChangeListener?.invoke(RectF(cropViewRect))
    }

    /** Shows a window the image view has set up; nobody is told. */
    internal fun showCropViewRect(rect: RectF) {
        cropViewRect.set(rect)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropViewRect.isEmpty) return
        val w = width.toFloat()
        val h = height.toFloat()
        // The top and bottom strips span the full width, and the side strips run only between the
        // window's top and bottom, so no area is dimmed twice.
        canvas.drawRect(0f, 0f, w, cropViewRect.top, dimmedPaint)
        canvas.drawRect(0f, cropViewRect.bottom, w, h, dimmedPaint)
        canvas.drawRect(0f, cropViewRect.top, cropViewRect.left, cropViewRect.bottom, dimmedPaint)
        canvas.drawRect(cropViewRect.right, cropViewRect.top, w, cropViewRect.bottom, dimmedPaint)
        // Draws two lines each way at the thirds; for a 300-pixel-wide window at left 0, the
        // vertical lines fall at x 100 and 200.
        for (i in 1..2) {
            val x = cropViewRect.left + cropViewRect.width() * i / 3f
            val y = cropViewRect.top + cropViewRect.height() * i / 3f
            canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint)
            canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint)
        }
        canvas.drawRect(cropViewRect, framePaint)
    }

    /** 0..3: the corner touched (top left, top right, bottom right, bottom left), 4: inside, -1: none. */
    private fun touchIndexAt(x: Float, y: Float): Int {
        val corners = floatArrayOf(
            cropViewRect.left, cropViewRect.top, cropViewRect.right, cropViewRect.top,
            cropViewRect.right, cropViewRect.bottom, cropViewRect.left, cropViewRect.bottom
        )
        for (i in 0..3) {
            // Corners are tested in order, so where two touch circles overlap on a small window
            // the lower index wins.
            if (hypot(x - corners[i * 2], y - corners[i * 2 + 1]) <= touchThreshold) return i
        }
        return if (freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE && cropViewRect.contains(x, y)) 4 else -1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (cropViewRect.isEmpty || freestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) return false
        // Clamped to the view, so a dragged corner or edge never leaves it.
        val x = min(max(event.x, 0f), width.toFloat())
        val y = min(max(event.y, 0f), height.toFloat())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchIndex = touchIndexAt(x, y)
                previousX = x
                previousY = y
                // Claiming the down event only on a hit lets a miss fall through to the image view
                // beneath.
                return touchIndex != -1
            }
            // With a second finger down the window stays put, and the previous point is not
            // updated.
            MotionEvent.ACTION_MOVE -> if (touchIndex != -1 && event.pointerCount == 1) {
                moveCropViewRect(x, y)
                previousX = x
                previousY = y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (touchIndex != -1) {
                touchIndex = -1
                // A copy is sent, so the listener's rect does not change with later drags.
                overlayViewChangeListener?.invoke(RectF(cropViewRect))
            }
        }
        return touchIndex != -1
    }

    private fun moveCropViewRect(x: Float, y: Float) {
        val r = cropViewRect
        when (touchIndex) {
            // Each corner moves its two edges, held at least minSize from the opposite ones. With
            // right at 500 and minSize 100, dragging the top left corner to x 480 gives left 400.
            0 -> { r.left = min(x, r.right - minSize); r.top = min(y, r.bottom - minSize) }
            1 -> { r.right = max(x, r.left + minSize); r.top = min(y, r.bottom - minSize) }
            2 -> { r.right = max(x, r.left + minSize); r.bottom = max(y, r.top + minSize) }
            3 -> { r.left = min(x, r.right - minSize); r.bottom = max(y, r.top + minSize) }
            4 -> {
                // The step is clamped so the window stops at the view's edges; with left at 10, a
                // step of -30 gives dx -10.
                val dx = min(max(x - previousX, -r.left), width - r.right)
                val dy = min(max(y - previousY, -r.top), height - r.bottom)
                r.offset(dx, dy)
            }
        }
    }

    companion object {
        const val FREESTYLE_CROP_MODE_DISABLE = 0
        const val FREESTYLE_CROP_MODE_ENABLE = 1
        const val FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2
        private const val DIMMED_COLOR = 0x8C000000.toInt()
        private const val GRID_COLOR = 0x80FFFFFF.toInt()
    }
}
