package com.ralbelia.android.crop.ucrop.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.sqrt

/**
 * Shows an image through a matrix that can be scaled and moved. The corners of the image, as it
 * stands on screen, are kept in currentImageCorners: [x0, y0, x1, y1, x2, y2, x3, y3] clockwise
 * from the top left. The listener hears when a new image is laid out and when its scale changes.
 */
open class TransformImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface TransformImageListener {
        fun onLoadComplete()
        fun onLoadFailure(e: Exception)
        fun onRotate(currentAngle: Float)
        fun onScale(currentScale: Float)
    }

    val currentImageCorners = FloatArray(8)
    protected val currentImageMatrix = Matrix()
    protected var imageListener: TransformImageListener? = null
    private val initialImageCorners = FloatArray(8)
    private val matrixValues = FloatArray(9)

    /** False from the moment a new image is set until it has been laid out in this view. */
    protected var imageLaidOut = false

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setTransformImageListener(listener: TransformImageListener?) {
        imageListener = listener
    }

    val currentScale: Float
        get() {
            currentImageMatrix.getValues(matrixValues)
            val scaleX = matrixValues[Matrix.MSCALE_X]
            val skewY = matrixValues[Matrix.MSKEW_Y]
            return sqrt(scaleX * scaleX + skewY * skewY)
        }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        imageLaidOut = false
        requestLayout()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        imageLaidOut = false
        requestLayout()
    }

    override fun setImageMatrix(matrix: Matrix) {
        super.setImageMatrix(matrix)
        if (currentImageMatrix !== matrix) currentImageMatrix.set(matrix)
        currentImageMatrix.mapPoints(currentImageCorners, initialImageCorners)
    }

    fun postTranslate(deltaX: Float, deltaY: Float) {
        if (deltaX == 0f && deltaY == 0f) return
        currentImageMatrix.postTranslate(deltaX, deltaY)
        imageMatrix = currentImageMatrix
    }

    open fun postScale(deltaScale: Float, px: Float, py: Float) {
        if (deltaScale == 0f) return
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py)
        imageMatrix = currentImageMatrix
        imageListener?.onScale(currentScale)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val drawable = drawable ?: return
        if (width == 0 || height == 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        if (changed || !imageLaidOut) {
            val w = drawable.intrinsicWidth.toFloat()
            val h = drawable.intrinsicHeight.toFloat()
            floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h).copyInto(initialImageCorners)
            imageLaidOut = true
            onImageLaidOut()
        }
    }

    /** Called once a new image has its size and this view has its own. */
    protected open fun onImageLaidOut() {
        imageListener?.onLoadComplete()
    }

    protected val imageWidth: Float get() = initialImageCorners[2]
    protected val imageHeight: Float get() = initialImageCorners[5]
}
