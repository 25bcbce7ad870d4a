/*
 * Implements a layer that draws its content through drawContent into one of two caches: a
 * RenderNode display list on API 29 and above, or a bitmap the size of the window on older
 * versions. invalidateCache refreshes whichever cache applies, and onDraw chooses between
 * replaying it and drawing live, based on the canvas type and the dirty flag. The init blocks run
 * in the order they appear, so the bitmap exists before the RenderNode takes its size.
 */
package app.editor.layers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RenderNode
import android.os.Build
import geometry.Point2

abstract class RenderNodeLayer(
    windowDimens: Point2
) : Layer() {
    private lateinit var bitmap: Bitmap
    private lateinit var canvas: Canvas
    /**
     * This is true after an immediate invalidation on older APIs, because the bitmap was not
     * repainted then. It makes onDraw draw the content live instead of showing the stale bitmap.
     */
    private var dirty = false

    init {
        bitmap = Bitmap.createBitmap(
            windowDimens.x.toInt(),
            windowDimens.y.toInt(),
            Bitmap.Config.ARGB_8888
        )
        canvas = Canvas(bitmap)
    }

    abstract fun drawContent(canvas: Canvas, ignoreRemoved: Boolean)

    private fun clearCanvas() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)
        drawContent(canvas, true)
    }

    /**
     * The RenderNode is re-recorded on every invalidation, while the bitmap is repainted only when
     * the call is not immediate.
     */
    override fun invalidateCache(immediate: Boolean) {
        super.invalidateCache(immediate)
        dirty = immediate

        if (isRenderNodeSupported()) {
            val recordingCanvas = renderNode.beginRecording()
            drawContent(recordingCanvas, true)
            renderNode.endRecording()
        } else {
            if (!immediate) {
                clearCanvas()
            }
        }
    }

    final override fun onDraw(canvas: Canvas, showRemoved: Boolean) {
        if (isRenderNodeSupported() && canvas.isHardwareAccelerated) {
            // A node with no display list is recorded on demand before it is drawn.
            if (!getRenderNode().hasDisplayList()) {
                invalidateCache(false)
            }
            canvas.drawRenderNode(getRenderNode())
        } else if (canvas == getCacheCanvas()) {
            drawContent(canvas, true)
        } else if (dirty) {
            drawContent(canvas, false)
        } else {
            if (showRemoved) {
                //clear everything before drawing the cache
                clearCanvas()
            }
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
    }

    /**
     * This is initialized only when isRenderNodeSupported is true, and onDraw reads it only under
     * that same check.
     */
    private lateinit var renderNode: RenderNode

    fun getBitmap() = bitmap
    protected fun getRenderNode() = renderNode

    fun isRenderNodeSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * This block must come after the first init block, because it reads the size of the bitmap
     * created there.
     */
    init {
        if (isRenderNodeSupported()) {
            renderNode = RenderNode(null)
                .apply {
                    setPosition(0, 0, getBitmap().width, getBitmap().height)
                    setUseCompositingLayer(true, null)
                }
        }
    }

    protected fun setRenderNode(node: RenderNode) {
        renderNode = node
    }
}
