package com.ralbelia.android.crop.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The crop screen's view: the image (cropImageView) under its crop window (overlayView), joined so
 * that a window set up by either is known to the other.
 */
class UCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var cropImageView = CropImageView(context)
        private set
    val overlayView = OverlayView(context)

    init {
        addView(cropImageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        joinViews()
    }

    private fun joinViews() {
        cropImageView.cropBoundsChangeListener = { rect -> overlayView.showCropViewRect(rect) }
        overlayView.overlayViewChangeListener = { rect -> cropImageView.setCropRect(rect) }
    }

    /** Puts a fresh image view in place of the old one, ready for another image. */
    fun resetCropImageView() {
        removeView(cropImageView)
        cropImageView = CropImageView(context)
        addView(cropImageView, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        joinViews()
    }

    override fun shouldDelayChildPressedState(): Boolean = false
}
