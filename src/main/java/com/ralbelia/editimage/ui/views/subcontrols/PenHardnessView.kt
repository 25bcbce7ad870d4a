/*
 * Shows a vertical hardness slider with a preview that appears while it is dragged. The child
 * GradientSliderView runs from 0 to 100. Each value change is turned into a ratio and a blur
 * amount in MotionData, which set a blur filter on a circle drawn beside the slider, next to the
 * ratio shown as a percentage. A ColorAnimator fades the preview paints between the idle and
 * active colors when dragging starts or stops, and the preview is drawn only while active or
 * fading. The hardness is reported to the host FloatingControlsView callback and read back from it
 * when the view is added.
 */
package com.ralbelia.editimage.ui.views.subcontrols

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import app.editor.ParentViewDelegate
import app.editor.ViewAddedListener
import app.graphics.ColorAnimator
import com.ralbelia.editimage.ui.views.GradientSliderView
import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView
import res.DimenRes

class PenHardnessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), ViewAddedListener,
    ColorAnimator.ColorUpdateListener, GradientSliderView.Callback {

    /**
     * MAX_BLUR caps the blur fraction; hardness is reported as 1 - MAX_BLUR * ratio, so it spans
     * 0.4 to 1.
     */
    companion object {
        const val MAX_BLUR = 0.6f

        const val IDLE_COLOR = 0xFFFFFF
        const val ACTIVE_COLOR = 0xDEFFFFFF.toInt()
    }

    private val host: FloatingControlsView by ParentViewDelegate()

    private val widthPx: Float
    private val extraWidthPx: Float
    private val heightPx: Float
    private val textSizePx: Float
    private val textMarginPx: Float

    private val animator: ColorAnimator
    private var animationProgress: Float
    private val animatedPaint: Paint
    private val animatedBlurPaint: Paint

    private val sliderView: GradientSliderView

    private val textBounds: Rect

    /**
     * Latest slider state: activated follows whether the last change came from touch, ratio runs
     * from 0 to 1 with 1 at slider value 0, and blurAmount is ratio times MAX_BLUR.
     */
    private val mData: MotionData

    data class MotionData(var activated: Boolean = false,
                          var ratio: Float = 0f,
                          var blurAmount: Float = 0f)

    init {

        with(resources) {
            widthPx = getDimension(DimenRes.penHardnessWidth)
            extraWidthPx = getDimension(DimenRes.penHardnessExtraWidth)
            heightPx = getDimension(DimenRes.penHardnessHeight)
            textSizePx = getDimension(DimenRes.penHardnessTextSize)
            textMarginPx = getDimension(DimenRes.penHardnessTextMargin)
        }

        animationProgress = 0f
        /**
         * The animator is built before the paint because the paint takes its starting color from
         * it.
         */
        animator = ColorAnimator(IDLE_COLOR)
        animatedPaint = Paint().apply {
            color = animator.currentColor
            textSize = textSizePx
            textAlign = Paint.Align.RIGHT
        }

        /**
         * Copied so the blurred circle starts with the same color and text settings; onColorUpdate
         * keeps both colors in step.
         */
        animatedBlurPaint = Paint(animatedPaint)

        animator.colorListener = this

        sliderView = GradientSliderView(context, attrs)
        applySliderAttributes()

        textBounds = Rect()

        mData = MotionData()

        /**
         * The slider is the only child; onMeasure and onLayout reach it as child 0.
         */
        addView(sliderView)
    }

    private fun applySliderAttributes() {
        sliderView.apply {
            min = 0
            max = 100
            // Starts at 100, which means ratio 0, no blur and full hardness.
            value = 100
            vertical = true
            colors = intArrayOf(0xFFFFFFFF.toInt())
            addCallback(this@PenHardnessView)
        }
    }

    private fun updateBlur() {
        animatedBlurPaint.apply {
            // BlurMaskFilter needs a positive radius, so the filter is removed at zero blur; the
            // radius grows to 0.3 * widthPx at full ratio.
            maskFilter = if(mData.blurAmount > 0f) {
                val filterWidth = .5f * widthPx * mData.blurAmount
                BlurMaskFilter(filterWidth, BlurMaskFilter.Blur.NORMAL)
            } else null
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The slider is drawn first so the preview sits on top of it.
        super.dispatchDraw(canvas)

        if (mData.activated || animator.isAnimating) {
            val centerY = heightPx / 2
            // The circle shrinks as blur grows: at blurAmount 0.3 its radius is 0.35 * widthPx.
            canvas.drawCircle(widthPx / 2, centerY,
                widthPx * (1 - mData.blurAmount) / 2, animatedBlurPaint)

            val text = (mData.ratio * 100).toInt().toString()
            animatedPaint.getTextBounds(text, 0, text.length, textBounds)
            // With right alignment this x is the text's right edge; adding half the text height to
            // centerY centers the glyphs vertically.
            canvas.drawText(text,
                width - widthPx - textMarginPx,
                centerY + textBounds.height() / 2, animatedPaint
            )
        }
    }

    override fun onColorUpdate(progress: Float, color: Int) {
        animatedPaint.color = color
        animatedBlurPaint.color = color
        animationProgress = progress
        invalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        with(getChildAt(0)) {
            // The slider fills the space from extraWidthPx to the right edge, inside the vertical
            // padding.
            val left = extraWidthPx.toInt()
            val top = this@PenHardnessView.paddingTop
            val right = this@PenHardnessView.width
            val bottom = this@PenHardnessView.height - this@PenHardnessView.paddingBottom
            layout(left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The requested size is the fixed dimensions plus padding; the slider is measured with
        // AT_MOST of that same size.
        val ww = extraWidthPx + widthPx + paddingLeft + paddingRight
        val hh = heightPx + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(ww.toInt(), widthMeasureSpec),
            resolveSize(hh.toInt(), heightMeasureSpec)
        )

        getChildAt(0).measure(
            MeasureSpec.makeMeasureSpec(ww.toInt(), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(hh.toInt(), MeasureSpec.AT_MOST)
        )
    }

    override fun onSliderValueChanged(view: GradientSliderView, value: Int,
                                      fraction: Float, fromTouch: Boolean, isPressed: Boolean) {

        // The color animation runs only when the touch state flips, not on every value change
        // during a drag.
        if (mData.activated != fromTouch)  {
            if(fromTouch) {
                animator.animateTo(ACTIVE_COLOR)
            } else {
                animator.animateTo(IDLE_COLOR)
            }
        }

        // The slider is inverted: value 100 gives ratio 0, and value 50 gives ratio 0.5 and
        // blurAmount 0.3.
        val newRatio = 100 - value

        mData.let { dt ->
            dt.activated = fromTouch
            dt.ratio = newRatio / 100f
            dt.blurAmount = MAX_BLUR * dt.ratio
        }

        updateBlur()
        invalidate()

        // The host gets the value only for a change that is not from touch while pressed; value 50
        // reports 1 - 0.6 * 0.5 = 0.7.
        if (!fromTouch && isPressed) {
            host.callback?.onControlUpdatePenHardness(1f - MAX_BLUR * mData.ratio)
        }
    }


    /**
     * Reverses the reported formula to place the slider: hardness 0.7 gives 100 - 0.3 / 0.6 * 100
     * = 50, and toInt truncates any fraction.
     */
    override fun onViewAdded(parent: FloatingControlsView) {
        parent.callback?.penHardness?.toFloat()?.let { value ->
            sliderView.value = (100f - (1 - value)  / MAX_BLUR * 100f).toInt()
        }
    }
}
