package com.ralbelia.android.crop.ucrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import geometry.Rects
import kotlin.math.max
import kotlin.math.min

/**
 * An image under a crop window (cropRect, in view pixels). The image can be moved and zoomed with
 * the fingers, and is always brought back to cover the whole crop window. A target aspect ratio
 * of 0 means the image's own ratio. isRotateEnabled is kept for callers; this view never rotates.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TransformImageView(context, attrs, defStyleAttr) {

    val cropRect = RectF()
    var isRotateEnabled = false
    private var targetAspectRatio = 0f

    /** Told the crop window whenever this view sets it up anew (the overlay shows it). */
    var cropBoundsChangeListener: ((RectF) -> Unit)? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val maxScale = minScale() * MAX_SCALE_MULTIPLIER
            val factor = min(detector.scaleFactor, maxScale / currentScale)
            postScale(factor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            postTranslate(-distanceX, -distanceY)
            return true
        }
    })

    fun setTargetAspectRatio(aspectRatio: Float) {
        targetAspectRatio = aspectRatio
        if (imageLaidOut && drawable != null) {
            setupCropRect()
            setImageToWrapCropBounds()
        }
    }

    /** Takes a crop window set from outside (the overlay) and brings the image under it. */
    fun setCropRect(rect: RectF) {
        cropRect.set(rect)
        if (imageLaidOut && drawable != null) setImageToWrapCropBounds()
    }

    override fun onImageLaidOut() {
        setupCropRect()
        // The image is scaled to just cover the crop window and centred on it.
        val scale = minScale()
        val dx = cropRect.centerX() - imageWidth * scale / 2f
        val dy = cropRect.centerY() - imageHeight * scale / 2f
        currentImageMatrix.reset()
        currentImageMatrix.postScale(scale, scale)
        currentImageMatrix.postTranslate(dx, dy)
        imageMatrix = currentImageMatrix
        super.onImageLaidOut()
        imageListener?.onScale(currentScale)
        imageListener?.onRotate(0f)
    }

    /** The largest window of the target ratio that fits inside the padding, centred. */
    private fun setupCropRect() {
        val ratio = if (targetAspectRatio > 0f) targetAspectRatio else imageWidth / imageHeight
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        val availableHeight = (height - paddingTop - paddingBottom).toFloat()
        var cropWidth = availableWidth
        var cropHeight = cropWidth / ratio
        if (cropHeight > availableHeight) {
            cropHeight = availableHeight
            cropWidth = cropHeight * ratio
        }
        val left = paddingLeft + (availableWidth - cropWidth) / 2f
        val top = paddingTop + (availableHeight - cropHeight) / 2f
        cropRect.set(left, top, left + cropWidth, top + cropHeight)
        cropBoundsChangeListener?.invoke(RectF(cropRect))
    }

    private fun minScale(): Float =
        if (imageWidth <= 0f || imageHeight <= 0f) 1f
        else max(cropRect.width() / imageWidth, cropRect.height() / imageHeight)

    /** Zooms the image up where it is smaller than the crop window, then moves it over the window. */
    fun setImageToWrapCropBounds() {
        if (cropRect.isEmpty) return
        val minScale = minScale()
        if (currentScale < minScale) postScale(minScale / currentScale, cropRect.centerX(), cropRect.centerY())
        val image = Rects.fromCorners(currentImageCorners)
        val dx = when {
            image.left > cropRect.left -> cropRect.left - image.left
            image.right < cropRect.right -> cropRect.right - image.right
            else -> 0f
        }
        val dy = when {
            image.top > cropRect.top -> cropRect.top - image.top
            image.bottom < cropRect.bottom -> cropRect.bottom - image.bottom
            else -> 0f
        }
        postTranslate(dx, dy)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null || !imageLaidOut) return false
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds()
        }
        return true
    }

    companion object {
        const val MAX_SCALE_MULTIPLIER = 10f
    }
}
