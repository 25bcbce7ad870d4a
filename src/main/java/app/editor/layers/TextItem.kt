/*
 * A text layer whose size follows an oriented box: scaling the box rescales the font so the text
 * fills its width, and the box height follows the line height. Moves, scales and rotations change
 * the box and apply the same Matrix to every erase path, so erasers stay on the same letters.
 * Drawing puts the text and then the erasers into a saved canvas layer.
 */
package app.editor.layers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import app.layers.EraseAction
import com.ralbelia.editimage.ui.views.DrawingView
import geometry.OrientedRect
import geometry.Point2

class TextItem private constructor(
  val text: String,
  position: Point2,
  paint: Paint
) : Layer() {
  /**
   * A copy of the given paint, so changing its size leaves the caller's paint alone.
   */
  private val textPaint: Paint = Paint(paint).apply { textAlign = Paint.Align.CENTER }

  /**
   * Starts exactly as wide as the measured text, so the first updateTextSize keeps the size.
   */
  private val textBox: OrientedRect =
    OrientedRect(measureTextWidth(), lineHeight, position.copy())

  /**
   * The erase paths applied to this text, each with its eraser's paint set to CLEAR, as in
   * PathItem.
   */
  private val erasers = LinkedHashMap<Path, Paint>()
  private val matrix = Matrix()

  init {
    updateTextSize()
  }

  override fun applyRotation(degrees: Float) {
    applyBounds(degrees, center.x, center.y)
  }

  override fun applyBounds(scale: Float, pivotX: Float, pivotY: Float) {
    // Erasers are scaled before the box, with the same pivot.
    moveErasers { setScale(scale, scale, pivotX, pivotY) }
    textBox.scaleAt(scale, pivotX, pivotY)
    updateTextSize()
  }

  override val center: Point2 get() = textBox.getCenter()

  val lineHeight: Float
    get() = textPaint.fontMetrics.let { it.descent - it.ascent }

  fun measureTextWidth(): Float {
    return textPaint.measureText(text)
  }

  override fun createCommand(path: Path) = EraseAction(this, path, null)

  override fun drawCommand(command: EraseAction) {
    erasers.remove(command.path)
    refresh()
  }

  private fun updateTextSize() {
    // Scales the size by box width over text width: box 200, text 100, size 20 gives size 40.
    textPaint.textSize *= textBox.width / measureTextWidth()
    // Sets the box height from the new size, so it must run after the size changes.
    textBox.setHeight(lineHeight)
  }

  override fun eraseWith(command: EraseAction) {
    erasers[command.path] = Paint(paint).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    refresh()
  }

  override fun onDraw(canvas: Canvas, isPlaying: Boolean) {
    // The text is drawn into a layer of its own, so the erasers clear only the text, not what lies
    // below it.
    val checkpoint = canvas.saveLayer(null, null)
    textBox.draw(canvas) { _ ->
      val center = textBox.getCenter()
      val fontMetrics = textPaint.fontMetrics
      // The baseline sits at the box center, lowered by the font's bottom metric.
      canvas.drawText(
        text,
        center.x,
        center.y + fontMetrics.bottom,
        textPaint
      )
    }
    // Drawn after the text inside the saved layer, so CLEAR removes only text pixels.
    erasers.forEach { (eraser, clearPaint) -> canvas.drawPath(eraser, clearPaint) }
    canvas.restoreToCount(checkpoint)
  }

  override fun containsPoint(x: Float, y: Float) = textBox.containsPoint(x, y)

  override val boundingBox: RectF get() = textBox.computeBounds()

  override fun drawDebug(
    canvas: Canvas,
    state: DrawingView.DebugState,
    paint: Paint,
    textPaint: Paint
  ) {
    textBox.drawDebug(canvas, state, paint, textPaint)
  }

  override fun doTranslate(x: Float, y: Float) {
    // Reads the old center before setCenter moves the box.
    moveErasers { setTranslate(x - center.x, y - center.y) }
    textBox.setCenter(x, y)
  }

  override fun doScale(dx: Float, dy: Float) {
    moveErasers { setTranslate(dx, dy) }
    textBox.translate(dx, dy)
  }

  override fun onRotationChanged(previous: Float, current: Float) {
    // The angle difference must be read before setRotation updates the box's rotation.
    moveErasers { setRotate(getRotation() - textBox.rotation, center.x, center.y) }
    textBox.setRotation(getRotation())
  }

  // The erase paths follow every move of the text box.
  private fun moveErasers(setUp: Matrix.() -> Unit) {
    matrix.reset()
    matrix.setUp()
    erasers.keys.forEach { it.transform(matrix) }
  }

  companion object {
    fun create(
      text: String,
      position: Point2,
      paint: Paint
    ): TextItem {
      return TextItem(text, position, paint)
        .apply { refresh() }
    }
  }
}
