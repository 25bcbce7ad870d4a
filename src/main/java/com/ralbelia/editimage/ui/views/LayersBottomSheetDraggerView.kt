/*
 * Draws a bottom-sheet header: a background that fills the view with only its top corners rounded,
 * and a white pill centered on it as a grab bar. The height is fixed by a dimension resource plus
 * vertical padding, and the width follows the parent's spec. The background path is rebuilt on
 * each layout, because its corner radius scales with the view's height.
 */
package com.ralbelia.editimage.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import editimage.R

class LayersBottomSheetDraggerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * The corner radius is this fraction of the view's height.
         */
        const val CORNER_RADIUS_FACTOR = 0.75f
        /**
         * The grab bar is this fraction of the view's width, so a width of 400 gives a 140 px bar.
         */
        const val DRAGGER_WIDTH_FACTOR = 0.35f
    }

    private val backgroundPaint = Paint()
    private val draggerPaint = Paint().apply { color = Color.WHITE }
    private val backgroundPath = Path()

    /**
     * The content height, excluding padding, used by onMeasure.
     */
    private val heightPx =  resources.getDimension(R.dimen.sheetHeight)
    private val draggerHeightPx = resources.getDimension(R.dimen.draggerHeight)

    init {
        backgroundPaint.color = ResourcesCompat.getColor(resources, R.color.sheetBackground, null)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(backgroundPath, backgroundPaint)
        // The pill is centered on the whole view and ignores padding.
        val draggerWidth = width * DRAGGER_WIDTH_FACTOR
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawRoundRect(
            cx - draggerWidth / 2f, cy - draggerHeightPx / 2f,
            cx + draggerWidth / 2f, cy + draggerHeightPx / 2f,
            50f, 50f, draggerPaint
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is cleared first so each layout replaces the shape instead of adding another.
        // With a height of 40, the top corners get a 30 px radius.
        backgroundPath.reset()
        // Only the top corners are rounded.
        backgroundPath.addRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            floatArrayOf(
                height * CORNER_RADIUS_FACTOR,
                height * CORNER_RADIUS_FACTOR,
                height * CORNER_RADIUS_FACTOR,
                height * CORNER_RADIUS_FACTOR,
                0f, 0f, 0f, 0f
            ),
            Path.Direction.CW
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the fixed resource height plus vertical padding. The width is the spec
        // size plus horizontal padding, and both are then fitted to the parent's constraints.
        val height = heightPx + paddingTop + paddingBottom
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec) + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(measuredWidth, widthMeasureSpec),
            resolveSize(height.toInt(), heightMeasureSpec)
        )
    }
}
