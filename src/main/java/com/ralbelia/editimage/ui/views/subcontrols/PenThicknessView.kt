/*
 * A vertical thickness slider: a white triangle with a circle on top, drawn in the right column,
 * with a size preview and a number in the extra space to its left. A touch down inside the right
 * column activates it. Moves map the finger's height to a clamped ratio and size, and release
 * reports that size to the host callback chosen by the host's current EditorTool. The
 * ColorAnimator fades the preview in on touch and out on release by pushing colors into
 * animatedPaint through onColorUpdate.
 */
package com.ralbelia.editimage.ui.views.subcontrols

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView
import app.editor.EditorTool
import app.editor.ParentViewDelegate
import app.editor.ViewAddedListener
import app.graphics.ColorAnimator
import kotlin.math.max
import res.DimenRes

@SuppressLint("ViewConstructor")
class PenThicknessView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), ViewAddedListener, ColorAnimator.ColorUpdateListener {
    private val staticPaint = Paint().apply { color = Color.WHITE }
    private val animatedPaint: Paint
    private val trianglePath: Path
    private val textBounds = Rect()

    /** the width of the selection control without the text indicator */
    private val widthPx: Float
    /** extra width to the left of the control, used for the text indicator */
    private val extraWidthPx: Float
    /** the height of the control without the vertical padding */
    private val heightPx: Float
    private val minSizePx: Float
    private val textSizePx: Float
    private val textMarginPx: Float
    // Gesture state shared by the touch handlers and onDraw; size keeps its last value after
    // release.
    private val mData = MotionData()
    private val host: FloatingControlsView by ParentViewDelegate()
    // starts as transparent white, so the indicator is hidden until touched
    private val animator = ColorAnimator(0x00FFFFFF).apply {
        colorListener = this@PenThicknessView
    }

    init {
        widthPx = resources.getDimension(DimenRes.pen_thickness_width)
        extraWidthPx = resources.getDimension(DimenRes.pen_thickness_extra_width)
        heightPx = resources.getDimension(DimenRes.pen_thickness_height)
        minSizePx = resources.getDimension(DimenRes.pen_thickness_min_size)
        textSizePx = resources.getDimension(DimenRes.pen_thickness_text_size)
        textMarginPx = resources.getDimension(DimenRes.pen_thickness_text_margin)

        // Half the text size keeps the number inside the view when it is centred on the top or
        // bottom of the track, and minSizePx leaves room for the smallest preview circle at the
        // tip.
        val verticalPadding = max(textSizePx / 2, minSizePx).toInt()
        setPadding(0, verticalPadding, 0, verticalPadding)
        // Wide edge at y = widthPx/2 spanning the full width, apex at the bottom (heightPx). The
        // offset moves it right of the text area and below the top padding.
        trianglePath = Path().apply {
            moveTo(widthPx / 2, heightPx)
            lineTo(widthPx, widthPx / 2)
            lineTo(0f, widthPx / 2)
            lineTo(widthPx / 2, heightPx)
            close()
            offset(extraWidthPx, paddingTop.toFloat())
        }
        animatedPaint = Paint().apply {
            color = animator.currentColor
            textSize = textSizePx
            textAlign = Paint.Align.RIGHT
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val radius = widthPx / 2
        canvas.drawPath(trianglePath, staticPaint)
        canvas.drawCircle(width - radius, paddingTop + radius, widthPx / 2, staticPaint)

        // isAnimating keeps the preview drawn while it fades out after release.
        if (mData.activated || animator.isAnimating) {
            // Interpolates the preview centre: ratio 0 gives the triangle tip (paddingTop +
            // heightPx), and ratio 1 gives the top circle's centre (paddingTop + radius).
            val cy = paddingTop + heightPx + radius - (mData.ratio * heightPx + (1 - mData.ratio) * radius)
            canvas.drawCircle(radius, cy, mData.size / 2, animatedPaint)

            // Maps ratio 0..1 to labels 1..50, for example ratio 0.5 gives 25.5, truncated to 25.
            val text = (1 + 49 * mData.ratio).toInt().toString()
            animatedPaint.getTextBounds(text, 0, text.length, textBounds)
            canvas.drawText(text, width - widthPx - textMarginPx, cy + textBounds.height() / 2, animatedPaint)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = (widthPx + extraWidthPx + paddingLeft + paddingRight).toInt()
        val desiredHeight = (heightPx + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec))
    }

    override fun onViewAdded(parent: FloatingControlsView) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleActionDown(event)
            MotionEvent.ACTION_MOVE -> handleActionMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleActionUp(event)
            else -> return false
        }
        // Any handled action is consumed, even a down outside the column, so later moves and the
        // release still arrive here.
        return true
    }

    private fun handleActionDown(event: MotionEvent) {
        // Only a press within the rightmost widthPx pixels starts a gesture.
        if (width - widthPx <= event.x && event.x <= width) {
            mData.activated = true
            animator.animateTo(0xDEFFFFFF.toInt())
            handleActionMove(event)
        }
    }

    private fun handleActionMove(event: MotionEvent) {
        if (mData.activated) {
            val min = minSizePx / widthPx
            val max = 1f
            ((heightPx - (event.y - paddingTop)) / (heightPx - widthPx / 2)).coerceIn(min, max).also {
                mData.ratio = (it - min) / (max - min)
                mData.size = it * widthPx
            }
            invalidate()
        }
    }

    // Runs on every release, but only a gesture that activated reports its size.
    private fun handleActionUp(@Suppress("UNUSED_PARAMETER") event: MotionEvent) {
        if (!mData.activated) return
        mData.activated = false
        animator.animateTo(0x00FFFFFF)
        // Tools not listed get no thickness update.
        when (host.currentState) {
            EditorTool.DRAWING -> host.callback?.onControlUpdatePenThickness(mData.size)
            EditorTool.ERASE -> host.callback?.onControlUpdateEraserThickness(mData.size)
            EditorTool.SHAPE -> host.callback?.onControlUpdateShapeThickness(mData.size)
            else -> Unit
        }
    }

    data class MotionData(
        var activated: Boolean = false,
        var ratio: Float = 0f,
        var size: Float = 0f
    )

    override fun onColorUpdate(progress: Float, color: Int) {
        animatedPaint.color = color
        invalidate()
    }


}
