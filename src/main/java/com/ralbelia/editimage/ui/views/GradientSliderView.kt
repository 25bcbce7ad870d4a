/*
 * A slider that draws a bar filled with a linear gradient and a round handle tinted with the
 * gradient color at its position. The integer value in min..max is paired with a 0..1 fraction,
 * and the value and percent setters keep the two in step. Touch input turns the pointer position
 * into a temporary draggingPercent that is reported to callbacks while dragging and is only
 * committed to the value on release. A ValueAnimator grows the handle on touch down and shrinks it
 * on release or cancel. The gradient's endpoints depend on the view's size, so the gradient is
 * rebuilt on each layout and whenever the colors change.
 */
package com.ralbelia.editimage.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import editimage.R
import app.graphics.inverseLerp
import app.graphics.lerpInRange
import kotlin.math.floor
import kotlin.math.roundToInt

class GradientSliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), ValueAnimator.AnimatorUpdateListener {

    interface Callback {
        /**
         * Drag moves report fromDrag=true and fromUser=true, and release reports fromDrag=false
         * and fromUser=true. Changes made through the value setter report both as false, including
         * those reached through percent, min or max.
         */
        fun onSliderValueChanged(
            slider: GradientSliderView,
            value: Int,
            percent: Float,
            fromDrag: Boolean,
            fromUser: Boolean
        )
    }

    companion object {
        val DEFAULT_GRADIENT_COLORS = intArrayOf(Color.BLACK, Color.WHITE)
        const val SHADOW_COLOR = 0xC2404040.toInt()
        const val DEFAULT_MIN = 0
        const val DEFAULT_MAX = 100
    }

    /**
     * Changing a bound pulls the current value back into range, which notifies callbacks. For
     * example, with a value of 50, setting max to 40 makes the value 40.
     */
    var min: Int = DEFAULT_MIN
        set(value) {
            field = value
            clampValueToRange()
            invalidate()
        }

    var max: Int = DEFAULT_MAX
        set(value) {
            field = value
            clampValueToRange()
            invalidate()
        }

    private fun clampValueToRange() {
        // Clamping is skipped while min > max, because coerceIn on an empty range throws.
        if (min <= max && _value !in min..max) {
            value = _value
        }
    }

    private var _value: Int = DEFAULT_MIN + (DEFAULT_MAX - DEFAULT_MIN) / 2
    /**
     * Field initializers run in order, so min and max are already set to their defaults when this
     * is computed.
     */
    private var _percent: Float = calculatePercentage(_value)
    /**
     * The handle's fully grown diameter. Both ends of the bar are inset by half of it so the
     * handle is never cut off at the extremes.
     */
    private val maxHandleSize get() = handleSize + handleGrowSize

    /**
     * Because this is a set, adding the same callback twice keeps only one entry, and the
     * notification order is not defined.
     */
    private val callbacks = HashSet<Callback>()
    /**
     * A zero-length placeholder. updateGradientShader replaces it and attaches the real gradient
     * to barPaint.
     */
    private var gradient: LinearGradient = LinearGradient(
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        DEFAULT_GRADIENT_COLORS,
        null,
        Shader.TileMode.CLAMP
    )

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Its animated value runs from 0 to 1 and scales handleGrowSize in onDraw.
     */
    private val handleAnimator = ValueAnimator.ofFloat(0f, 1f)

    var value: Int
        get() = _value
        set(value) {
            val coerced = value.coerceIn(min..max)
            // Only a real change updates state and notifies callbacks.
            if (_value != coerced) {
                _value = coerced

                // A finer fraction that already rounds to the new value is kept. For example, if
                // percent was set to 0.503 and calculateValue(0.503) rounds to 50, then setting
                // the value to 50 leaves 0.503 in place.
                if (calculateValue(_percent).roundToInt() != _value) {
                    _percent = calculatePercentage(_value)
                }
                callbacks.forEach { it.onSliderValueChanged(this, _value, _percent, false, false) }
                invalidate()
            }
        }

    var percent: Float
        get() = _percent
        set(value) {
            // Out-of-range fractions are clamped. If the rounded value does not change, only
            // _percent is stored, with no callback and no redraw.
            val percent = value.coerceIn(0f..1f)
            if (_percent == percent) {
                return
            }

            _percent = percent
            val v = calculateValue(_percent).roundToInt()
            if (v != this.value) {
                this.value = v
            }
        }

    var colors = DEFAULT_GRADIENT_COLORS
        set(value) {
            var array = value
            // A single color is doubled, because LinearGradient and getColor both need at least
            // two stops; [red] becomes [red, red]. An empty array throws.
            if (value.size <= 1) {
                if (value.size == 1) {
                    array = intArrayOf(value[0], value[0])
                } else {
                    throw IllegalArgumentException("Requires at least one color")
                }
            }

            field = array
            updateGradientShader()
            invalidate()
        }

    var barSize: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var handleSize: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var handleGrowSize: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * onMeasure and updateGradientShader also read this flag, but this setter only requests a
     * redraw.
     */
    var vertical: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * This is non-null only between touch down and release or cancel. While it is set, onDraw
     * places the handle here and the value stays unchanged.
     */
    var draggingPercent: Float? = null
        private set

    init {
        // Defaults come from dimension resources and may be overridden by XML attributes below.
        barSize = resources.getDimension(R.dimen.barSize).toInt()
        handleSize = resources.getDimension(R.dimen.handleSize).toInt()
        handleGrowSize = resources.getDimension(R.dimen.handleGrowSize).toInt()

        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.GradientSliderView)
            // A resource id of 0 means no colors attribute was given, so the default colors stay.
            array.getResourceId(R.styleable.GradientSliderView_colors, 0).let { res ->
                if (res != 0) {
                    colors = resources.getIntArray(res)
                }
            }
            barSize =
                array.getDimension(R.styleable.GradientSliderView_barSize, barSize.toFloat())
                    .toInt()
            handleSize =
                array.getDimension(R.styleable.GradientSliderView_handleSize, handleSize.toFloat())
                    .toInt()
            handleGrowSize =
                array.getDimension(R.styleable.GradientSliderView_handleGrowSize, handleGrowSize.toFloat())
                    .toInt()
            // The value is assigned after both bounds so that it is coerced into the final range.
            min = array.getInt(R.styleable.GradientSliderView_min, min)
            max = array.getInt(R.styleable.GradientSliderView_max, max)
            value = array.getInt(R.styleable.GradientSliderView_value, value)
            vertical = array.getBoolean(R.styleable.GradientSliderView_vertical, vertical)
            array.recycle()
        }

        // The shadow radius uses handleSize after the XML attributes have been applied.
        handlePaint.setShadowLayer(handleSize.toFloat() / 4f, 0f, 0f, SHADOW_COLOR)
        handleAnimator.addUpdateListener(this)
    }

    private fun calculatePercentage(value: Int) =
        inverseLerp(value, min..max).coerceIn(0f, 1f)

    private fun calculateValue(percent: Float) =
        lerpInRange(percent, min..max).coerceIn(min.toFloat(), max.toFloat())

    // Blends the two neighbouring gradient colors around the given position.
    private fun getColor(percentage: Float): Int {
        // Each pair of neighbouring colors covers an equal slice of the range. With 3 colors the
        // slice is 0.5, and p=0.75 gives index 1 and a blend factor of (0.75 % 0.5) / 0.5 = 0.5
        // between colors 1 and 2.
        val range = 1f / (colors.size - 1)
        // At p=1, floor gives 2, so the index is capped to the last pair.
        val index = floor(percentage / range).toInt().coerceAtMost(colors.size - 2)
        val (a, b) = Pair(colors[index], colors[index + 1])
        // p=1 is handled separately because 1 % 0.5 is 0, which would otherwise yield the
        // second-to-last color instead of the last.
        val localP = if (percentage == 1f) 1f else percentage % range / range

        return ColorUtils.blendARGB(a, b, localP)
    }

    private fun handleActionDown(event: MotionEvent) {
        // Treating the down event as a move makes a tap jump the handle straight to the finger.
        handleAnimator.start()
        handleActionMove(event)
    }

    private fun handleActionMove(event: MotionEvent) {
        val percent : Float
        if (!vertical) {
            // This maps the pointer onto the track between the two extreme handle centers. With
            // width 300, no padding and maxHandleSize 40, the track is 260 px and x=150 gives
            // (150-20)/260 = 0.5. Points beyond the ends are clamped next.
            percent = (event.x - paddingLeft - maxHandleSize / 2f) /
                    (width - paddingLeft - paddingRight - maxHandleSize)
        } else {
            percent = (event.y - paddingTop - maxHandleSize / 2f) /
                    (height - paddingTop - paddingBottom - maxHandleSize)
        }

        val dragPercent = percent.coerceIn(0f, 1f)
        draggingPercent = dragPercent
        val value = calculateValue(dragPercent).roundToInt()
        // The rounded value is reported but not stored, so the value getter keeps returning the
        // last committed value during the drag.
        callbacks.forEach { it.onSliderValueChanged(this, value, dragPercent, true, true) }
        invalidate()
    }

    private fun handleActionUp(event: MotionEvent) {
        // The release position is processed as a final move before it is committed.
        handleAnimator.reverse()
        handleActionMove(event)
        draggingPercent?.let {
            // The backing fields are written directly, bypassing the setters. As a result, exactly
            // one release callback fires, even if the value did not change.
            _value = calculateValue(it).roundToInt()
            _percent = it
            callbacks.forEach { l -> l.onSliderValueChanged(this, _value, _percent, false, true) }
        }

        // Clearing this returns onDraw to drawing the handle from the committed value.
        draggingPercent = null
        invalidate()
    }

    private fun updateGradientShader() {
        var p0x = 0f
        var p0y = 0f
        var p1x = 0f
        var p1y = 0f

        // The gradient runs between the same inset points as the bar, so the first color sits at
        // fraction 0 and the last at 1. It only varies along the slider's axis, so the cross-axis
        // coordinates stay 0.
        if (!vertical) {
            p0y = 0f
            p1y = 0f
            p0x = paddingLeft + maxHandleSize / 2f
            p1x = width - paddingRight - maxHandleSize / 2f
        } else {
            p0x = 0f
            p1x = 0f
            p0y = paddingTop + maxHandleSize / 2f
            p1y = height - paddingBottom - maxHandleSize / 2f
        }

        gradient = LinearGradient(p0x, p0y, p1x, p1y, colors, null, Shader.TileMode.CLAMP)
        barPaint.shader = gradient
    }

    /**
     * Returns true only if the callback was not already registered.
     */
    fun addCallback(callback: Callback) = callbacks.add(callback)

    fun removeCallback(callback: Callback) = callbacks.remove(callback)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Redrawing on every frame lets the handle radius follow the grow or shrink animation.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!vertical) {
            canvas.drawRect(
                paddingLeft + maxHandleSize / 2f,
                paddingTop + height.toFloat() / 2f - barSize.toFloat() / 2f,
                width - paddingRight - maxHandleSize / 2f,
                paddingTop + height.toFloat() / 2f + barSize.toFloat() / 2f,
                barPaint
            )
        } else {
            canvas.drawRect(
                paddingLeft + width.toFloat() / 2f - barSize.toFloat() / 2f,
                paddingTop + maxHandleSize / 2f,
                paddingLeft + width.toFloat() / 2f + barSize.toFloat() / 2f,
                height - paddingBottom - maxHandleSize / 2f,
                barPaint
            )
        }

        // Outside a drag, the fraction is recomputed from the integer value, so the handle sits on
        // whole steps.
        val p = draggingPercent ?: calculatePercentage(value)
        handlePaint.color = getColor(p)

        if (!vertical) {
            // This is the inverse of the mapping in handleActionMove, so the handle's center lands
            // under the finger.
            val cx = paddingLeft + (width - paddingLeft - paddingRight - maxHandleSize) * p + maxHandleSize / 2f
            val cy = paddingTop + height.toFloat() / 2f
            // The radius goes from handleSize/2 up to (handleSize + handleGrowSize)/2. With
            // handleSize 24 and grow 8, halfway through the animation the radius is 12 + 2 = 14.
            val rLerp = handleSize / 2f + handleGrowSize / 2f * handleAnimator.animatedValue as Float
            canvas.drawCircle(
                cx,
                cy, rLerp,
                handlePaint
            )
        } else {
            val cx = paddingLeft + width.toFloat() / 2f
            val cy = paddingTop + (height - paddingTop - paddingBottom - maxHandleSize) * p + maxHandleSize / 2f
            val rLerp = handleSize / 2f + handleGrowSize / 2f * handleAnimator.animatedValue as Float
            canvas.drawCircle(
                cx,
                cy, rLerp,
                handlePaint
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The gradient endpoints depend on width and height, so they are recomputed once the size
        // is known.
        updateGradientShader()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The cross-axis size fits the thicker of the bar and the fully grown handle. With a bar
        // of 8 and a handle of 24 plus 8 of growth, it is 32 plus padding.
        val height = maxOf(barSize, maxHandleSize)
        val measuredWidth: Int
        val measuredHeight: Int

        if (!vertical) {
            // Along the axis, the size from the spec plus padding is used, and resolveSize then
            // fits it to the parent's constraints.
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec) + paddingLeft + paddingRight
            measuredHeight = height + paddingTop + paddingBottom
        } else {
            measuredWidth = height + paddingLeft + paddingRight
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec) + paddingTop + paddingBottom
        }

        setMeasuredDimension(
            resolveSize(measuredWidth, widthMeasureSpec),
            resolveSize(measuredHeight, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handleActionDown(event)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                handleActionMove(event)
                true
            }
            MotionEvent.ACTION_UP -> {
                handleActionUp(event)
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel drops the drag without committing it or notifying callbacks, so the
                // handle returns to the last committed value.
                handleAnimator.reverse()
                draggingPercent = null
                invalidate()
                true
            }
            else -> false
        }
    }
}
