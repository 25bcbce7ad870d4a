/*
 * A path layer filled with a texture: a half-width strip of the bitmap, chosen at a random offset,
 * is drawn over the item's bounds and kept only where the stroke already has pixels. This happens
 * only when drawing onto the item's own picture.
 */
package app.editor.layers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Path
import android.graphics.Rect
import app.editor.PathInfo
import geometry.Point2

class TexturePathItem private constructor(
  windowDimens: Point2,
  private val texture: Bitmap,
  path: Path,
  pathInfo: PathInfo,
  endPoints: List<Point2>
) : PathItem(windowDimens, path, pathInfo, endPoints) {
  private val offsetFraction = Math.random().toFloat()
  /**
   * Strip half the bitmap wide, starting in its left half: width 400 and fraction 0.5 give left
   * 100, right 300.
   */
  private val sourceRect = Rect(
    (texture.width * 0.5 * offsetFraction).toInt(), 0,
    (texture.width * 0.5 * offsetFraction + texture.width * .5).toInt(), texture.height
  )

  override fun drawContent(canvas: Canvas, isPlaying: Boolean) {
    // Clears the SRC_IN left from the last draw, so the stroke draws normally.
    strokePaint.xfermode = null
    super.drawContent(canvas, isPlaying)

    if (isPlaying) {
      canvas.drawBitmap(
        texture,
        sourceRect,
        boundingBox,
        strokePaint.apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
      )
    }
  }

  companion object {
    fun create(
      windowDimens: Point2,
      texture: Bitmap,
      path: Path,
      pathInfo: PathInfo,
      endPoints: List<Point2>
    ): TexturePathItem {
      return TexturePathItem(windowDimens, texture, path, pathInfo, endPoints)
        .apply { refresh() }
    }
  }
}
