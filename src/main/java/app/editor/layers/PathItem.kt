/*
 * A stroke layer: a Path drawn with an optional fill, an outline and round dots at given end
 * points, with erase paths cleared over it. Every move, scale or rotation applies the same offset
 * or Matrix to the path, the end points and each eraser path, so the erasers keep covering the
 * same part of the stroke. onChanged then recomputes the padded bounds and the start point that
 * center reports. Instances come from create, which calls refresh only once construction has
 * finished.
 */
package app.editor.layers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import app.editor.PathInfo
import app.editor.applyFill
import app.editor.applyStroke
import app.layers.EraseAction
import com.ralbelia.editimage.ui.views.DrawingView
import geometry.MutablePoint
import geometry.Point2

/**
 * The constructor is protected, so instances come from create or a subclass factory.
 */
open class PathItem protected constructor(
  windowDimens: Point2,
  private val path: Path,
  private val pathInfo: PathInfo,
  endPoints: List<Point2>
) : RenderNodeLayer(windowDimens) {
  /**
   * Reused by every scale and rotation; each use resets it before setting a new transform.
   */
  private val matrix: Matrix = Matrix()
  /**
   * Path bounds padded by half the stroke width; filled by onChanged.
   */
  private val bounds: RectF = RectF()
  private val pathMeasure: PathMeasure = PathMeasure(path, false)
  private val points: ArrayList<MutablePoint> = ArrayList(endPoints.map { it.toMutablePoint() })
  /**
   * Start of the path, refreshed by updateTangent; center hands out copies so callers cannot move
   * it.
   */
  private var point = MutablePoint(0f, 0f)
  /**
   * Receives the position from getPosTan, since only that first argument is asked for.
   */
  private val tangent = FloatArray(2)
  /**
   * The erase paths applied to this item, each with its eraser's paint set to CLEAR. Undo removes
   * a path again, so the stroke under it comes back.
   */
  private val erasers = LinkedHashMap<Path, Paint>()

  /**
   * Shared with TexturePathItem, which switches its xfermode while drawing.
   */
  protected val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    .apply { style = Paint.Style.STROKE }
    .applyStroke(pathInfo)
  /**
   * Copies the stroke settings, so the end point dots get the stroke's colour.
   */
  private val fillPaint: Paint = Paint(strokePaint)
    .apply { style = Paint.Style.FILL }
  /**
   * Stays null without a fill colour, and drawContent then draws no fill.
   */
  private val texturePaint: Paint? = if (pathInfo.fillColor != null) {
    Paint(Paint.ANTI_ALIAS_FLAG)
      .apply { style = Paint.Style.FILL }
      .applyFill(pathInfo)
  } else {
    null
  }

  /**
   * Center is the path's start point, not the middle of its bounds.
   */
  override val center: Point2 get() = point.copy()
  /**
   * Middle of the padded bounds; rotation pivots here.
   */
  open val center2: Point2 get() = Point2.fromRectCenter(bounds)
  override val boundingBox: RectF get() = bounds

  init {
    // Runs after the fields above are set, since Kotlin runs initializers in declaration order.
    onChanged()
  }

  // Tracks the path's starting position.
  private fun updateTangent() {
    // The path may have changed since the measure last read it, so it is set again first.
    pathMeasure.setPath(path, false)
    pathMeasure.getPosTan(0f, tangent, null)
    point.setX(tangent[0])
    point.setY(tangent[1])
  }

  override fun applyRotation(degrees: Float) {
    applyBounds(degrees, center2.x, center2.y)
  }

  override fun applyBounds(scale: Float, pivotX: Float, pivotY: Float) {
    matrix.reset()
    // Scales the path, end points and erasers the same way about the pivot.
    matrix.setScale(scale, scale, pivotX, pivotY)
    path.transform(matrix)
    points.forEach { it.transform(matrix) }
    erasers.keys.forEach { it.transform(matrix) }
  }

  override fun createCommand(path: Path) = EraseAction(this, path, null)

  override fun drawCommand(command: EraseAction) {
    // Taking the eraser out brings back the stroke it covered.
    erasers.remove(command.path)
    refresh()
  }

  override fun drawContent(canvas: Canvas, isPlaying: Boolean) {
    // The fill goes under the outline, and the dots go on top.
    if (texturePaint != null) {
      canvas.drawPath(path, texturePaint)
    }
    canvas.drawPath(path, strokePaint)
    points.forEach {
      // Radius is half the stroke width, so each dot is as wide as the line, e.g. width 8 gives
      // radius 4.
      canvas.drawCircle(it.x, it.y, strokePaint.strokeWidth / 2, fillPaint)
    }
    // Only on the item's own picture (its bitmap, render node or thumbnail): drawn straight onto
    // the view, CLEAR would cut through the layers below as well.
    if (isPlaying) {
      erasers.forEach { (eraser, clearPaint) -> canvas.drawPath(eraser, clearPaint) }
    }
  }

  override fun eraseWith(command: EraseAction) {
    // paint is the one setPath took for the latest erase on this item, as in BitmapLayer.
    erasers[command.path] = Paint(paint).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    refresh()
  }

  override fun onChanged() {
    path.computeBounds(bounds, false)
    // With stroke width 10, path bounds (0,0,100,50) become (-5,-5,105,55), so the whole outline
    // lies inside.
    bounds.left -= strokePaint.strokeWidth / 2f
    bounds.top -= strokePaint.strokeWidth / 2f
    bounds.right += strokePaint.strokeWidth / 2
    bounds.bottom += strokePaint.strokeWidth / 2
    updateTangent()
  }

  override fun containsPoint(x: Float, y: Float): Boolean {
    return bounds.contains(x, y)
  }

  override fun drawDebug(canvas: Canvas, state: DrawingView.DebugState, paint: Paint, textPaint: Paint) {
    val center = center
    canvas.drawRect(bounds, paint.apply { color = Color.RED })
    canvas.drawCircle(center.x, center.y, 20f, paint.apply { color = Color.BLUE })
    canvas.drawCircle(center2.x, center2.y, 20f, paint)
  }

  override fun doTranslate(x: Float, y: Float) {
    val center = center
    // Moves the start point onto (x, y): start (10,20) to (50,20) gives dx 40, dy 0.
    val dx = x - center.x
    val dy = y - center.y
    path.offset(dx, dy)
    points.forEach { it.translate(dx, dy) }
    erasers.keys.forEach { it.offset(dx, dy) }
  }

  override fun doScale(dx: Float, dy: Float) {
    path.offset(dx, dy)
    points.forEach { it.translate(dx, dy) }
    erasers.keys.forEach { it.offset(dx, dy) }
  }

  override fun onRotationChanged(previous: Float, current: Float) {
    val center2 = center2
    matrix.reset()
    // Turns by the change in angle only, about the middle of the bounds.
    matrix.setRotate(current - previous, center2.x, center2.y)
    path.transform(matrix)
    points.forEach { it.transform(matrix) }
    erasers.keys.forEach { it.transform(matrix) }
  }


  companion object {
    fun create(
      windowDimens: Point2,
      path: Path,
      pathInfo: PathInfo,
      endpoints: List<Point2> = emptyList()
    ): PathItem {
      return PathItem(windowDimens, path, pathInfo, endpoints).apply {
        // Runs after construction, so subclass fields are already set when refresh draws.
        refresh()
      }
    }
  }
}
