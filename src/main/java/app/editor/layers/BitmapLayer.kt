/*
 * Wraps an editable bitmap placed on the canvas as an oriented rectangle, and maps view-space
 * erase paths into the bitmap's own pixel space. buildMatrix is the shared bridge: createCommand
 * uses it through drawPathMask to capture the pixels under a path, and eraseWith uses it to clear
 * those pixels in the layer bitmap. drawCommand paints a captured mask back onto the bitmap.
 * Moving, scaling and rotating only change the rectangle, never the pixels, and onDraw stretches
 * the bitmap into that rectangle.
 */
package app.editor.layers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.core.graphics.withMatrix
import app.layers.EraseAction
import com.ralbelia.editimage.ui.views.DrawingView
import geometry.OrientedRect
import geometry.Point2

class BitmapLayer private constructor(
    bitmap: Bitmap,
    left: Float,
    top: Float,
    width: Float,
    height: Float
) : Layer() {

    /**
     * The rectangle is stored by its center, so a left of 10 and a width of 100 give a center x of
     * 60.
     */
    private val bounds = OrientedRect(width, height, Point2(left + width / 2f, top + height / 2f))


    /**
     * A Canvas can only draw into a mutable bitmap, so the layer works on its own mutable
     * ARGB_8888 copy and leaves the caller's bitmap as it was.
     */
    private val bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    /**
     * Returns a bitmap the size of the layer bitmap that holds the layer's pixels only where the
     * path covers them, and transparent pixels everywhere else.
     */
    private fun drawPathMask(path: Path): Bitmap {
        val pathBitmap = bitmap.width to bitmap.height
        val tempBitmap = Bitmap.createBitmap(
            pathBitmap.first,
            pathBitmap.second,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(tempBitmap)
        canvas.withMatrix(buildMatrix()) {
            val paint = paint
            paint.xfermode = null
            drawPath(path, paint)
        }
        //draw bitmap on top
        val paint = paint
        // SRC_IN keeps the source pixels only where the path has already been drawn.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return tempBitmap
    }

    /**
     * Maps view coordinates to bitmap pixels in three steps: undo the layer rotation around the
     * center, move the unrotated top-left corner to the origin, then scale by bitmap size over
     * bounds size. With bounds 200 wide and a bitmap 400 wide, a point 50 units right of the left
     * edge lands on pixel column 100.
     */
    private fun buildMatrix(): Matrix = Matrix().also { m ->
        m.postRotate(-getRotation(), bounds.getCenter().x.toFloat(), bounds.getCenter().y.toFloat())
        m.postTranslate(-(bounds.getCenter().x - bounds.width / 2), -(bounds.getCenter().y - bounds.height / 2))
        m.postScale(
            bitmap.width / (bounds.width),
            bitmap.height / (bounds.height),
        )
    }

    override fun applyRotation(degrees: Float) {
        bounds.scale(degrees)
    }

    override fun applyBounds(scaleFactor: Float, focusX: Float, focusY: Float) {
        bounds.scaleAt(scaleFactor, focusX, focusY)
    }

    override val center: Point2 get() = bounds.getCenter()

    /**
     * Draws the command's stored mask bitmap at the origin with OVERLAY blending, and does nothing
     * when the command has no extra data.
     */
    override fun drawCommand(command: EraseAction) {
        val canvas = Canvas(bitmap)
        command.additionalData?.let { additionalData ->
            val newBitmap = additionalData.bitmap
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.OVERLAY))
            canvas.drawBitmap(newBitmap, 0f, 0f, paint)
        }
    }

    override fun onDraw(
        canvas: Canvas,
        showRemoved: Boolean
    ) = bounds.draw(canvas) { rect ->
        drawBitmap(bitmap, null, rect, null)
    }

    fun getBitmap(): Bitmap {
        return bitmap
    }

    override fun drawDebug(canvas: Canvas, debugState: DrawingView.DebugState, paint: Paint, textPaint: Paint) {
        bounds.drawDebug(canvas, debugState, paint, textPaint)
    }

    /**
     * Under DST_IN the result keeps the destination scaled by the source alpha, and the alpha here
     * is 0, so every bitmap pixel the path covers becomes fully transparent.
     */
    override fun eraseWith(command: EraseAction) {
        val canvas = Canvas(bitmap)
        val paint = Paint(paint)
        paint.setAlpha(0)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        val m = buildMatrix()
        canvas.withMatrix(m) {
            drawPath(command.path, paint)
        }
    }

    override fun containsPoint(x: Float, y: Float): Boolean = bounds.containsPoint(x, y)

    override val boundingBox: RectF get() = bounds.computeBounds()

    /**
     * The mask is taken from the bitmap as it is when the command is created, before eraseWith
     * changes those pixels.
     */
    override fun createCommand(path: Path) =
        EraseAction(
            this,
            path,
            EraseAction.BitmapData(drawPathMask(path))

        )

    override fun doTranslate(translateX: Float, translateY: Float) {
        bounds.setCenter(translateX, translateY)
    }

    override fun doScale(scaleX: Float, scaleY: Float) {
        bounds.translate(scaleX, scaleY)
    }

    override fun onRotationChanged(oldAngle: Float, newAngle: Float) {
        bounds.setRotation(getRotation())
    }

    companion object {
        /**
         * The constructor is private so that every layer built here has its thumbnail cache filled
         * by refresh before it is returned.
         */
        fun create(
            bitmap: Bitmap,
            left: Float,
            top: Float,
            width: Float,
            height: Float
        ): BitmapLayer {
            val layer = BitmapLayer(bitmap, left, top, width, height);
            layer.refresh()
            return layer
        }
    }

}
