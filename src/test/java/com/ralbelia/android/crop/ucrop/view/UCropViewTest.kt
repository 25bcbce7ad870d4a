/*
 * Drives a UCropView built on the Robolectric application. load() attaches a listener that counts
 * onScale calls, sets a 400 x 200 bitmap, then measures and lays the view out at 300 x 300. The
 * tests then read back the crop rectangle, the scale and the image corners from the crop image
 * view. A window set on the overlay is checked on the image view and the reverse, so both must
 * hold the same rectangle. assertCovers allows 0.01 of float rounding on each edge.
 */
package com.ralbelia.android.crop.ucrop.view

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import geometry.Rects
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The crop screen's view: a 400 x 200 image in a 300 x 300 view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UCropViewTest {

    private val view = UCropView(RuntimeEnvironment.getApplication())
    /**
     * Only incremented, never reset, so it counts every onScale call made during one test.
     */
    private var scales = 0

    private fun layOut() {
        val spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, 300, 300)
    }

    private fun load() {
        view.cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onLoadComplete() {}
            override fun onLoadFailure(e: Exception) {}
            override fun onRotate(currentAngle: Float) {}
            override fun onScale(currentScale: Float) { scales++ }
        })
        view.cropImageView.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888))
        // Layout runs after the bitmap is set; the assertions rely on the view having its 300 x
        // 300 size once load returns.
        layOut()
    }

    private fun imageRect() = Rects.fromCorners(view.cropImageView.currentImageCorners)

    private fun assertCovers(crop: RectF) {
        val image = imageRect()
        assertTrue("$image covers $crop", image.left <= crop.left + 0.01f && image.top <= crop.top + 0.01f &&
            image.right >= crop.right - 0.01f && image.bottom >= crop.bottom - 0.01f)
    }

    @Test
    fun aLoadedImageFillsACropWindowOfItsOwnRatio() {
        load()
        // A 400 x 200 image has a ratio of 2, so in a view 300 wide the window is 300 x 150,
        // centred at top (300 - 150) / 2 = 75. The image is scaled by 300 / 400 = 0.75 to fill it
        // exactly.
        assertEquals(RectF(0f, 75f, 300f, 225f), view.cropImageView.cropRect)
        assertEquals(view.cropImageView.cropRect, view.overlayView.cropViewRect)
        assertEquals(0.75f, view.cropImageView.currentScale, 0.001f)
        assertEquals(RectF(0f, 75f, 300f, 225f), imageRect())
        assertTrue(scales > 0)
    }

    @Test
    fun aSquareRatioZoomsTheImageToCoverTheWindow() {
        load()
        view.cropImageView.setTargetAspectRatio(1f)
        // With ratio 1 the window grows to the whole 300 x 300 view. Covering it needs the image's
        // 200-pixel height to reach 300, a scale of 300 / 200 = 1.5, which makes the image 600
        // wide.
        assertEquals(RectF(0f, 0f, 300f, 300f), view.cropImageView.cropRect)
        assertEquals(1.5f, view.cropImageView.currentScale, 0.001f)
        assertCovers(view.cropImageView.cropRect)
    }

    @Test
    fun aWindowSetOnTheOverlayReachesTheImageWhichIsMovedUnderIt() {
        load()
        // At scale 0.75 the image spans x 0 to 300; moving it 200 left leaves it spanning -200 to
        // 100, short of the later window's right edge at 150. So the coverage check shows the
        // image was moved back under the window.
        view.cropImageView.postTranslate(-200f, 0f)
        view.overlayView.setCropViewRect(RectF(50f, 100f, 150f, 200f))
        assertEquals(RectF(50f, 100f, 150f, 200f), view.cropImageView.cropRect)
        assertCovers(view.cropImageView.cropRect)
    }

    @Test
    fun aResetViewTakesTheNextImageAfresh() {
        load()
        view.cropImageView.setTargetAspectRatio(1f)
        view.resetCropImageView()
        // This second load must give the first-load window and scale, not the square ratio set
        // before the reset.
        load()
        assertEquals(RectF(0f, 75f, 300f, 225f), view.overlayView.cropViewRect)
        assertEquals(0.75f, view.cropImageView.currentScale, 0.001f)
    }
}
