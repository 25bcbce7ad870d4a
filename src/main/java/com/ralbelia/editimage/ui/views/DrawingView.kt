/*
 * A custom view that draws a stack of layers kept in an edit history and sends touch input to a
 * handler chosen by `state`. Setters for the paint-related properties call the matching handlers'
 * `updatePaint`, so each handler picks up the new values. `onDraw` paints each visible layer, then
 * optional debug overlays, then the active tool's preview. `export` reuses `draw` on an offscreen
 * bitmap cropped to computed bounds. Every edit goes through the history and is followed by
 * `invalidate`, and `ready` turns true at the first layout, once `width` and `height` hold real
 * values for calls such as `addImage`.
 */
package com.ralbelia.editimage.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withSave
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.editor.EditHistory
import app.editor.DrawingColor
import app.editor.EditorTool
import app.editor.ShapeType
import app.editor.layers.BitmapLayer
import app.editor.layers.Layer
import app.graphics.fitSize
import app.layers.LayerAction
import app.layers.LayerAddAction
import com.ralbelia.editimage.ui.views.handlers.DrawingViewDrawingHandler
import com.ralbelia.editimage.ui.views.handlers.DrawingViewEraseHandler
import com.ralbelia.editimage.ui.views.handlers.DrawingViewShapeHandler
import com.ralbelia.editimage.ui.views.handlers.DrawingViewTransformHandler

class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    init {
        // Renders the view through an offscreen hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * The history's `layers` list is drawn in order, so later entries paint over earlier ones.
     */
    var layers = EditHistory()
    var strokeColor = DrawingColor(-0x1)
        set(value) {
            field = value
            // Stroke color feeds both freehand and shape previews, while fill color below affects
            // shapes only.
            drawingHandler.updatePaint()
            shapeHandler.updatePaint()
        }
    var fillColor = DrawingColor(0x00000000)
        set(value) {
            field = value
            shapeHandler.updatePaint()
        }
    var strokeSize = 30f
        set(value) {
            field = value
            drawingHandler.updatePaint()
        }
    var strokeHardness = 1f
        set(value) {
            field = value
            drawingHandler.updatePaint()
        }
    var eraseSize = 30f
        set(value) {
            field = value
            eraseHandler.updatePaint()
        }
    /**
     * Property initializers above write their backing fields without running setters, so these
     * handlers are not touched before they exist.
     */
    private val transformHandler = DrawingViewTransformHandler(this)
    private val drawingHandler = DrawingViewDrawingHandler(this)
    private val eraseHandler = DrawingViewEraseHandler(this)
    private val shapeHandler = DrawingViewShapeHandler(this)

    var state = EditorTool.DRAWING
        set(newState) {
            // The old value is captured before overwriting so `onStateChange` can compare the two
            // tools.
            val old = field
            field = newState
            onStateChange(old, newState)
        }
    /**
     * Turned true by a tap in TEXT mode and turned false when the tool leaves TEXT.
     */
    val editingText = MutableLiveData(false)

    private val _ready = MutableLiveData<Boolean>()

    enum class DebugState { OFF, LINES, ALL }
    var debugState = DebugState.OFF
        set(isDebug) {
            field = isDebug
            // Repaints so the overlay change shows at once.
            invalidate()
        }

    // Starts from the background layer (or the last layer if none is labelled so),
    // optionally grows to cover all layers, then clips to the view.
    private fun calculateExportBounds(boundToBackgroundLayer: Boolean): Rect {
        var bgLayer = layers.layers.firstOrNull { it.label == "background_layer" }
        if (bgLayer == null) {
            bgLayer = layers.layers.lastOrNull()
        }
        // With no layers the rect stays empty at 0,0,0,0.
        val bgLayerBounds = bgLayer?.boundingBox
        val bounds = Rect()
        if (bgLayerBounds != null) {
            bounds.set(
                bgLayerBounds.left.toInt(),
                bgLayerBounds.top.toInt(),
                bgLayerBounds.right.toInt(),
                bgLayerBounds.bottom.toInt()
            )
        }
        if (!boundToBackgroundLayer) {
            // Each box is rounded outward and merged. For example, background 0,0,100,100 and a
            // layer at -10.4,5 to 50.2,60 round to -11,5,51,60, and the union is -11,0,100,100.
            layers.layers.forEach {
                val b = it.boundingBox
                val i = Rect()
                b.roundOut(i)
                bounds.union(i)
            }
        }
        // Clipping to the view turns the example above into 0,0,100,100.
        bounds.intersect(0, 0, width, height)
        // A zero side would make `Bitmap.createBitmap` throw, so a 1x1 rect is returned instead.
        return if (bounds.width() == 0 || bounds.height() == 0) Rect(0, 0, 1, 1)
        else bounds
    }

    /**
     * Passed to each layer's `drawOn` and set to true only while `export` runs.
     */
    private var forceRedraw = false
    fun export(boundToBackgroundLayer: Boolean): Bitmap {
        val bounds = calculateExportBounds(boundToBackgroundLayer)
        val bm = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val isDebug = debugState
        // Overlays are switched off so they are not baked into the bitmap, and the previous mode
        // is restored afterwards.
        debugState = DebugState.OFF
        forceRedraw = true
        // Shifting by the negative origin puts the bounds' top-left at bitmap 0,0. With bounds
        // starting at 40,20, view point 40,20 lands on pixel 0,0.
        val px = -bounds.left.toFloat()
        val py = -bounds.top.toFloat()
        canvas.withSave {
            translate(px, py)
            // Here `this` is the bitmap canvas, and `View.draw` runs `onDraw` against it.
            draw(this)
        }
        debugState = isDebug
        forceRedraw = false
        return bm
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layers.layers.forEach {
            if (it.isVisible) {
                it.drawOn(canvas, forceRedraw)
                // The shared debug paints are reset on every use, so their settings never carry
                // over from elsewhere.
                if (debugState != DebugState.OFF) {
                    it.drawDebug(
                        canvas,
                        debugState,
                        debugPaint.apply {
                            color = Color.WHITE
                            style = Paint.Style.STROKE
                            strokeWidth = 20f
                        },
                        debugTextPaint.apply {
                            color = Color.WHITE
                            style = Paint.Style.FILL
                            textAlign = Paint.Align.LEFT
                            textSize = 32f
                        }
                    )
                }
            }
        }
        // Tool previews are drawn after all layers so they appear on top; other tools add nothing.
        when (state) {
            EditorTool.DRAWING -> drawingHandler.onDraw(canvas)
            EditorTool.SHAPE -> shapeHandler.onDraw(canvas)
            else -> {}
        }
    }

    var shape: ShapeType
        get() = shapeHandler.shapeState
        set(value) {
            shapeHandler.shapeState = value
            shapeHandler.updatePaint()
        }
    var shapeStrokeSize: Float
        get() = shapeHandler.strokeSize
        set(value) {
            shapeHandler.strokeSize = value
            shapeHandler.updatePaint()
        }
    val ready: LiveData<Boolean>
        get() = _ready

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The value is set only once, so later layouts do not emit to observers again.
        if (_ready.value != true) _ready.value = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every `EditorTool` entry is listed with no `else`, so a new entry needs a branch here.
        return when(state) {
            EditorTool.DRAWING -> drawingHandler.onTouchEvent(event)
            EditorTool.SHAPE -> shapeHandler.onTouchEvent(event)
            EditorTool.MOVING -> transformHandler.onTouchEvent(event)
            EditorTool.TEXT -> onSelfText(event)
            EditorTool.ERASE -> eraseHandler.onTouchEvent(event)
        }
    }

    // In text mode a tap (down then up) starts text editing.
    private fun onSelfText(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true on down keeps the gesture, so the matching up event is delivered.
                return true
            }
            MotionEvent.ACTION_UP -> {
                editingText.value = true
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    private fun onStateChange(oldState: EditorTool, newState: EditorTool) {
        // Switching away from text mode closes an open text edit.
        if (oldState == EditorTool.TEXT && editingText.value == true) {
            editingText.value = false
        }
    }

    fun addImage(bitmap: Bitmap) {
        // The image is scaled to fit the view and then centered. For a 1000x800 view and a 600x400
        // fit, the origin is 200,200.
        val fitSize = fitSize(bitmap.width, bitmap.height, width, height)
        layers.execute(
            LayerAddAction(
                BitmapLayer.create(
                    bitmap,
                    width / 2f - fitSize.x / 2f,
                    height / 2f - fitSize.y / 2f,
                    fitSize.x,
                    fitSize.y
                )
            )
        )
        invalidate()
    }

    fun addCommand(command: LayerAction) {
        // The command runs through the history's `execute`, the same path used by `undo` and
        // `redo`.
        layers.execute(command)
        invalidate()
    }

    fun undo(levels: Int = 1) {
        layers.undo(levels)
        invalidate()
    }

    fun redo(levels: Int = 1) {
        layers.redo(levels)
        invalidate()
    }

    fun addLayer(layer: Layer) {
        layers.execute(LayerAddAction(layer))
        invalidate()
    }

    fun clear() {
        layers.clear()
        invalidate()
    }

    /**
     * These paints are created once and reused, so `onDraw` does not allocate them each frame;
     * their settings are applied where they are used.
     */
    private val debugPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val debugTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
}
