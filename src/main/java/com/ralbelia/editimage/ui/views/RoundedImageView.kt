/*
 * An image view that clips its drawing to a rounded rectangle covering the whole view. The corner
 * radius comes from the radius XML attribute and is 0 when absent, which gives square corners. The
 * clip path is rebuilt on each layout, and onDraw clips to it before letting the image view draw.
 */
package com.ralbelia.editimage.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import editimage.R

class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * This is only set during construction.
     */
    private var radiusPx: Float = 0f

    /**
     * Left and top stay at 0, and onLayout updates only right and bottom to the view's size.
     */
    private val rect = RectF()
    private val path = Path()

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.RoundedImageView)
            radiusPx = array.getDimension(R.styleable.RoundedImageView_radius, 0f)
            array.recycle()
        }
    }

    private fun updatePath() {
        path.reset()
        path.addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // The canvas is restored in finally so the clip cannot leak into later drawing, even if
        // the superclass draw throws.
        val save = canvas.save()
        canvas.clipPath(path)
        try {
            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        rect.right = width.toFloat()
        rect.bottom = height.toFloat()
        updatePath()
    }
}
