/*
 * Provides the base for canvas layers: shared state such as name, visibility, lock and rotation, a
 * 100×100 thumbnail cache, and an in-progress path. Every transform method follows the same order:
 * the subclass hook applies the change, onChanged runs, and the cache is refreshed unless a
 * batched update is in progress. A path goes from setPath, to being outlined over the layer by
 * drawOn, to finishPath, which turns it into an EraseAction through the subclass's createCommand.
 */
package app.editor.layers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.core.graphics.withMatrix
import app.graphics.fitSize
import app.layers.EraseAction
import com.ralbelia.editimage.ui.views.DrawingView
import geometry.Point2

abstract class Layer {
    /**
     * The counter lives in the companion object and is shared by all layers, so names run "Layer
     * 1", "Layer 2" and so on across every layer type.
     */
    var name = "Layer ${nameCounter++}"
    var label: String? = null
    var locked = false
    var visible = true
    private var updating = false
    private var rotation = 0f
    private var path: Path? = null
    /**
     * Subclasses can read this paint but only setPath replaces it, and then with a copy of the
     * caller's paint.
     */
    protected var paint = Paint()
        private set
    private var outlinePaint = Paint()

    /**
     * The thumbnail always stays 100×100 pixels, whatever size the layer is.
     */
    private val cache = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    private val cacheCanvas = Canvas(cache)

    protected fun getCacheCanvas(): Canvas = cacheCanvas

    protected abstract fun applyRotation(degrees: Float)
    protected abstract fun applyBounds(scaleFactor: Float, focusX: Float, focusY: Float)

    abstract val center: Point2

    /**
     * When immediate is true the base class skips rendering the thumbnail; subclasses override
     * this to refresh their own caches as well.
     */
    protected open fun invalidateCache(immediate: Boolean) {
        if (!immediate) {
            renderToCache()
        }
    }

    // Draws the layer scaled to fit and centered in the cache bitmap
    private fun renderToCache() {
        val bounds = boundingBox
        // With bounds of 200×100, if fitSize returns 100×50, the scale is 0.5 on both axes and the
        // y offset is 50 − 25 = 25, which centers the image vertically.
        val boundingBoxScaled =
            fitSize(
                bounds.width(),
                bounds.height(),
                cache.getWidth(),
                cache.getHeight(),
                true
            )

        val m = Matrix()
        m.postTranslate(-bounds.left, -bounds.top)
        m.postScale(
            boundingBoxScaled.x / bounds.width(),
            boundingBoxScaled.y / bounds.height(),
            0f,
            0f
        )
        m.postTranslate(
            cache.getWidth() / 2f - boundingBoxScaled.x / 2f,
            cache.getHeight() / 2f - boundingBoxScaled.y / 2f
        )

        // Under MULTIPLY a transparent source gives zero alpha and zero color, so this clears the
        // old thumbnail before the redraw.
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)
        cacheCanvas.withMatrix(m) {
            // Calls onDraw with its default showRemoved of false.
            onDraw(cacheCanvas)
        }
    }

    open fun onChanged() {
    }

    open fun setRotation(degrees: Float, immediate: Boolean) {
        // The old angle is saved before the new one is assigned so that onRotationChanged receives
        // both values.
        val oldRotation = rotation
        rotation = degrees
        onRotationChanged(oldRotation, degrees)
        onChanged()
        // While withBatchedUpdate is running, updating is true, so the cache refresh is put off
        // until the batch ends.
        if (!updating) {
            invalidateCache(immediate)
        }
    }

    open fun rotateBy(deltaDegrees: Float, immediate: Boolean) {
        val oldRotation = rotation
        rotation += deltaDegrees
        onRotationChanged(oldRotation, rotation)
        onChanged()
        if (!updating) {
            invalidateCache(immediate)
        }
    }

    protected open fun onRotationChanged(oldAngle: Float, newAngle: Float) {
    }

    open fun setBoundsAnimated(scaleMotionEvent: Float, focusX: Float, focusY: Float, immediate: Boolean) {
        applyBounds(scaleMotionEvent, focusX, focusY)
        onChanged()
        if (!updating) {
            invalidateCache(immediate)
        }
    }


    open fun updateRotation(degrees: Float, immediate: Boolean) {
        applyRotation(degrees)
        onChanged()
        if (!updating) {
            invalidateCache(immediate)
        }
    }

    fun getRotation() = rotation

    val isVisible get() = visible

    fun refresh() {
        invalidateCache(false)
    }

    /**
     * The finally block clears the flag and refreshes the cache once, even when the block throws.
     */
    fun withBatchedUpdate(immediate: Boolean, block: () -> Unit) {
        try {
            updating = true
            block()
        } finally {
            updating = false
            invalidateCache(immediate)
        }
    }

    fun setPath(path: Path?, paint: Paint?) {
        this.path = path
        // The paints are copied only when both arguments are non-null; otherwise the previous
        // paints stay in place. The outline copy is recolored gray.
        if (path != null && paint != null) {
            this.paint = Paint(paint)
            outlinePaint = Paint(paint)
            outlinePaint.color = 0xFFAAAAAA.toInt()
        }
    }

    fun getCache() = cache

    fun finishPath(): EraseAction? {
        // path is a mutable property, so the null check does not smart-cast it and the non-null
        // assertion is needed.
        val pathCmd = if (path != null) createCommand(path!!) else null
        // The path is cleared before the redraw, so later drawOn calls stop drawing its outline.
        path = null
        renderToCache()
        invalidateCache(false)
        return pathCmd
    }

    fun drawOn(canvas: Canvas, render: Boolean) {
        // Reading path into a local makes the null check and the draw use the same value.
        val path = path
        onDraw(canvas, render)
        if (path != null) {
            // The outline is drawn over the layer content with MULTIPLY blending.
            outlinePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
            canvas.drawPath(path, outlinePaint)
        }
    }

    abstract fun drawCommand(command: EraseAction)

    abstract val boundingBox: RectF

    abstract fun containsPoint(x: Float, y: Float): Boolean

    open fun drawDebug(canvas: Canvas, debugState: DrawingView.DebugState, paint: Paint, textPaint: Paint) {

    }

    abstract fun eraseWith(command: EraseAction)

    protected abstract fun createCommand(path: Path): EraseAction

    protected abstract fun onDraw(canvas: Canvas, showRemoved: Boolean = false)
    protected abstract fun doTranslate(translateX: Float, translateY: Float)
    protected abstract fun doScale(scaleX: Float, scaleY: Float)

    val isLocked get() = locked

    open fun translate(translateX: Float, translateY: Float, immediate: Boolean) {
        doTranslate(translateX, translateY)
        onChanged()
        if (!updating) {
            invalidateCache(immediate)
        }
    }

    open fun scale(scaleX: Float, scaleY: Float, immediate: Boolean) {
        doScale(scaleX, scaleY)
        onChanged()
        if (!updating) {
            invalidateCache(immediate)
        }
    }

    companion object {
        private var nameCounter = 1
    }
}
