/*
 * An image button that paints a blurred, semi-transparent black copy of a vector path behind its
 * normal content as a shadow. The path data comes from VectorDrawableParser, either through the
 * shadowDrawable attribute or through setShadowVectorDrawable. pathMatrix maps the path from
 * viewport coordinates into the view and is recomputed on layout and whenever the data changes.
 * blurAmount becomes a blur radius scaled by the viewport size.
 */
package com.ralbelia.editimage.ui.views

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import editimage.R
import app.editor.VectorDrawableData
import app.graphics.VectorDrawableParser
import java.io.IOException
import kotlin.math.max
import org.xmlpull.v1.XmlPullParserException

class ShadowImageButton @JvmOverloads @Throws(IOException::class, XmlPullParserException::class) constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs) {

    /**
     * The initializer writes this directly, bypassing the setter. The blurAmount assignment that
     * follows applies the blur, and onLayout builds the matrix.
     */
    private var _vdData: VectorDrawableData? = null

    private var vdData: VectorDrawableData?
        get() = _vdData
        set(value) {
            // New data needs both a new matrix and a new blur radius, since both depend on the
            // viewport size.
            _vdData = value
            updatePathMatrix()
            updateBlurAmount()
        }

    private val pathMatrix = Matrix()
    private val blurPaint = Paint().apply { color = 0xAE000000.toInt() }

    /**
     * This has no visible effect until path data is present. The stored amount is applied when the
     * data arrives.
     */
    var blurAmount: Float = 0f
        set(value) {
            field = value
            updateBlurAmount()
        }

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ShadowImageButton)
            val res = array.getResourceId(R.styleable.ShadowImageButton_shadowDrawable, 0)
            if (res != 0) {
                _vdData = VectorDrawableParser.parseVectorDrawable(resources, res)
            }
            blurAmount = array.getDimension(R.styleable.ShadowImageButton_blurAmount, 0f)
            array.recycle()
        }
    }

    private fun updateBlurAmount() {
        vdData?.let {
            // For example, a blurAmount of 12 with a 24x24 viewport gives a radius of 0.5. A
            // radius of zero or less removes the filter, because BlurMaskFilter needs a positive
            // radius.
            val percent = (blurAmount) / max(it.viewportWidth, it.viewportHeight)
            blurPaint.maskFilter = if (percent > 0f) BlurMaskFilter(percent, BlurMaskFilter.Blur.NORMAL) else null
        }
    }

    // Scales the shadow path from viewport to drawable size and centers it in the view.
    private fun updatePathMatrix() {
        vdData?.let {
            // The larger size-to-viewport ratio plus 0.1 makes the shadow slightly bigger than the
            // drawable. A 48 px drawable with a 24-unit viewport gives a scale of 2.1.
            val percentage = max(
                it.width.toFloat() / it.viewportWidth,
                it.height.toFloat() / it.viewportHeight
            ) + 0.1f
            val cx = it.viewportWidth / 2f
            val cy = it.viewportHeight / 2f

            pathMatrix.reset()
            pathMatrix.postScale(percentage, percentage, cx, cy)
            // The path is scaled about the viewport's center and then shifted so that center lands
            // on the view's center. This reads width and height, so it is redone in onLayout.
            pathMatrix.postTranslate(width / 2f - cx, height / 2f - cy)
        }
    }

    override fun onDraw(canvas: Canvas) {
        vdData?.let {
            val path = it.path
            val save = canvas.save()
            canvas.concat(pathMatrix)
            try {
                // The path is drawn in viewport units through the concatenated matrix, and the
                // canvas is restored in finally.
                canvas.drawPath(path, blurPaint)
            } finally {
                canvas.restoreToCount(save)
            }
        }

        // The shadow is drawn first so the button's own content paints on top of it.
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updatePathMatrix()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun setShadowVectorDrawable(drawableId: Int) {
        // If parsing throws, the exception reaches the caller and the previous shadow data stays
        // unchanged.
        vdData = VectorDrawableParser.parseVectorDrawable(resources, drawableId)
    }
}
