/*
 * A ViewGroup that draws a rounded vertical strip of tool buttons at its right edge, centred
 * vertically, and opens one sub-control view beside it at a time. setActiveControlGroup takes the
 * button list for an EditorTool from the static controls map, rebuilds the LinearLayout kept as
 * child 0, closes any open sub-control and resizes the strip held in rect. Clicking a button
 * builds that item's view class by reflection, adds it as an extra child, copies the item's
 * properties into controlProperties and reports the change through the callback. onMeasure and
 * onLayout place child 0 inside the strip and every later child just to its left. A touch no child
 * handles closes the open sub-control.
 */
package com.ralbelia.editimage.ui.views.containers.floatingcontrols

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get

import com.ralbelia.editimage.R
import com.ralbelia.editimage.ui.views.subcontrols.PenHardnessView
import com.ralbelia.editimage.ui.views.subcontrols.PenThicknessView
import com.ralbelia.editimage.ui.views.subcontrols.colorselector.ColorSelectorView
import com.ralbelia.editimage.ui.views.subcontrols.fontselector.FontSelectorView
import com.ralbelia.editimage.ui.views.subcontrols.shapeselector.ShapeSelectorView

import app.editor.ControlItem
import app.editor.ControlItemProperty
import app.editor.DrawingColor
import app.editor.EditorTool
import app.editor.ShapeType
import app.editor.ViewAddedListener

import geometry.OrientedRect
import geometry.Point2

class FloatingControlsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Within this class only onControlChange is called; it gets the opened ControlItem, or null
     * when a sub-control closes.
     */
    interface Callback {
        fun onControlUpdateShape(shape: ShapeType)
        val shape: ShapeType

        fun onControlUpdateColor(color: DrawingColor)
        val color: DrawingColor

        fun onControlUpdateFillColor(fill_color: DrawingColor)
        val fillColor: DrawingColor

        fun onControlUpdateFont(fontResId: Int)
        val fontResId: Int?

        fun onControlUpdatePenThickness(thickness: Float)
        val penThickness: Float?

        fun onControlUpdatePenHardness(hardness: Float)
        val penHardness: Float?

        fun onControlUpdateEraserThickness(thickness: Float)
        fun onControlUpdateShapeThickness(thickness: Float)

        fun onControlChange(controlItem: ControlItem?)
    }

    companion object {
        /**
         * Button order per tool is list order, top to bottom, and setControlState finds a button
         * by that same index. A tool with no entry here gets no buttons and a zero-height strip
         * that is not drawn. For SHAPE, ColorSelectorView appears twice, with different
         * properties.
         */
        val controls: Map<EditorTool, List<ControlItem>> = hashMapOf(
                Pair(EditorTool.TEXT, listOf(
                        ControlItem(R.drawable.baseline_text_fields_white_36, FontSelectorView::class.java),
                        ControlItem(R.drawable.baseline_palette_white_36, ColorSelectorView::class.java, listOf(
                                ControlItemProperty(FloatingControlsCustomProperties::useTexture, false),
                                ControlItemProperty(FloatingControlsCustomProperties::isFill, false),
                                ControlItemProperty(FloatingControlsCustomProperties::supportTransparency, false)
                        ))
                )),
                Pair(EditorTool.DRAWING, listOf(
                        ControlItem(R.drawable.round_straighten_white_36, PenThicknessView::class.java),
                        ControlItem(R.drawable.baseline_palette_white_36, ColorSelectorView::class.java, listOf(
                                ControlItemProperty(FloatingControlsCustomProperties::useTexture, true),
                                ControlItemProperty(FloatingControlsCustomProperties::isFill, false),
                                ControlItemProperty(FloatingControlsCustomProperties::supportTransparency, false)
                        )),
                        ControlItem(R.drawable.round_blur_circular_white_36, PenHardnessView::class.java)
                )),
                Pair(EditorTool.SHAPE, listOf(
                        ControlItem(R.drawable.baseline_category_white_36, ShapeSelectorView::class.java),
                        ControlItem(R.drawable.round_straighten_white_36, PenThicknessView::class.java),
                        ControlItem(R.drawable.baseline_palette_white_36, ColorSelectorView::class.java, listOf(
                                ControlItemProperty(FloatingControlsCustomProperties::useTexture, false),
                                ControlItemProperty(FloatingControlsCustomProperties::isFill, false),
                                ControlItemProperty(FloatingControlsCustomProperties::supportTransparency, false)
                        )),
                        ControlItem(R.drawable.baseline_format_color_fill_white_36, ColorSelectorView::class.java, listOf(
                                ControlItemProperty(FloatingControlsCustomProperties::useTexture, false),
                                ControlItemProperty(FloatingControlsCustomProperties::isFill, true),
                                ControlItemProperty(FloatingControlsCustomProperties::supportTransparency, true)
                        ))
                )),
                Pair(EditorTool.ERASE, listOf(
                        ControlItem(R.drawable.round_straighten_white_36, PenThicknessView::class.java)
                ))
        )
    }

    var callback: Callback? = null

    /**
     * The current group's items, kept in the same order as the buttons in controlsLayout.
     */
    private var currentControls: List<ControlItem>? = null
    /**
     * The open sub-control and its view; at most one exists, and null means none is open.
     */
    private var currentControl: Pair<ControlItem, ViewAddedListener>? = null

    private val rectExtraPx: Float
    private val rectStrokePx: Float

    private val iconSizePx: Float

    private val iconPaddingPx: Float

    private val marginPx: Float
    private val widthPx: Float

    private val containerStrokeColor: Int
    private val containerFillColor: Int

    private val imageButtonColorTintList: ColorStateList
    private val borderlessRippleResourceId: Int

    /**
     * The strip's geometry. Its height changes only in recalculateControlsHeight, and its centre
     * is reset on every draw.
     */
    private val rect: OrientedRect
    private val rectPaint: Paint

    private val controlsLayout: LinearLayout

    var currentState: EditorTool = EditorTool.MOVING
        private set

    /**
     * Filled from the clicked item's properties before the new sub-control's onViewAdded runs, so
     * the view sees its item's settings.
     */
    val controlProperties: FloatingControlsCustomProperties = FloatingControlsCustomProperties()

    init {
        val res = getResources()

        rectExtraPx = res.getDimension(R.dimen.new_image_floating_controls_rect_extra)
        rectStrokePx = res.getDimension(R.dimen.new_image_floating_controls_rect_stroke)

        iconSizePx = res.getDimension(R.dimen.new_image_floating_controls_button_size)
        iconPaddingPx = res.getDimension(R.dimen.new_image_floating_controls_button_padding)

        marginPx = res.getDimension(R.dimen.new_image_floating_controls_margin)
        widthPx = res.getDimension(R.dimen.new_image_floating_controls_width)

        containerStrokeColor = ResourcesCompat.getColor(res, R.color.new_image_floating_controls_rect_stroke, null)
        containerFillColor = ResourcesCompat.getColor(res, R.color.new_image_floating_controls_rect_fill, null)

        // The !! throws during construction if the colour state list resource can't be resolved.
        imageButtonColorTintList = ResourcesCompat.getColorStateList(res, R.color.controls_button, null)!!

        val outValue = TypedValue()
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        borderlessRippleResourceId = outValue.resourceId

        // width and height are still 0 while the constructor runs, so this centre is only a
        // placeholder until dispatchDraw sets the real one.
        rect = OrientedRect(widthPx, 0f,
                center = Point2(width - marginPx - widthPx / 2f, height / 2f))

        // currentControls is still null here, so the strip starts with height 0.
        recalculateControlsHeight()

        rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rectPaint.strokeWidth = rectStrokePx
        rectPaint.color = containerStrokeColor

        controlsLayout = LinearLayout(context, null)
        controlsLayout.orientation = LinearLayout.VERTICAL
        controlsLayout.gravity = Gravity.CENTER

        // The button layout must stay child 0, because onMeasure and onLayout treat index 0 as the
        // strip and every later index as a sub-control.
        addView(controlsLayout)
    }

    /**
     * Each button is a square of icon size plus padding on both sides. For example, a 36px icon
     * with 8px padding gives a 52x52 button.
     */
    private fun createImageButton(controlItem: ControlItem): AppCompatImageButton = AppCompatImageButton(context)
            .apply {
                setImageDrawable(ResourcesCompat.getDrawable(resources, controlItem.icon, null))
                setBackgroundResource(borderlessRippleResourceId)
                imageTintList = imageButtonColorTintList
                scaleType = ImageView.ScaleType.CENTER_CROP

                (iconSizePx + iconPaddingPx * 2f).toInt().let {
                    layoutParams = LinearLayout.LayoutParams(it, it)
                }

                iconPaddingPx.toInt().let {
                    setPadding(it, it, it, it)
                }

                setOnClickListener {
                    onControlClicked(controlItem)
                }
            }

    /**
     * Works as a toggle. Any open sub-control is always closed first, and a new one opens only if
     * the clicked item differs from the one that was open. Clicking the open button therefore just
     * closes it.
     */
    private fun onControlClicked(controlItem: ControlItem) {
        val currentControlItem = currentControl?.first
        clearCurrentControl()

        if (currentControlItem != controlItem) {
            // The item's class needs a constructor that takes a Context and must implement
            // ViewAddedListener, or the reflection call or the cast throws.
            if (View::class.java.isAssignableFrom(controlItem.klass)) {
                val view = controlItem.klass.getDeclaredConstructor(Context::class.java).newInstance(context) as ViewAddedListener
                addView(view as View)
                setControlState(controlItem, true)

                currentControl = Pair(controlItem, view)

                // Properties are applied before onViewAdded, so the sub-control can read
                // controlProperties when it attaches.
                updateControlProperties(controlItem)

                view.onViewAdded(this)

                callback?.onControlChange(controlItem)
            }
        }

        // Called on both close and open, so the new child is measured and the layout is refreshed.
        requestLayout()
    }

    /**
     * Strip height is n icons plus padding on both sides of each, plus rectExtraPx above and
     * below. For example, 3 items with icon 36, padding 8 and extra 12 give 108 + 48 + 24 = 180px.
     * With no items the height is 0, which hides the strip.
     */
    private fun recalculateControlsHeight() = (currentControls?.size ?: 0)
            .let {
                if (it == 0) {
                    0f
                } else {
                    (iconSizePx * it + iconPaddingPx * it * 2) + rectExtraPx * 2
                }
            }
            .let {
                rect.setHeight(it)
            }

    /**
     * The index is -1 when no group is set or the item isn't in it, and then no button changes.
     */
    private fun setControlState(controlItem: ControlItem, activated: Boolean) {
        val index = currentControls?.indexOf(controlItem) ?: -1
        if (index > -1) {
            controlsLayout[index].isActivated = activated
        }
    }

    private fun updateControlProperties(controlItem: ControlItem) {
        controlItem.properties.forEach {
            it.applyTo(controlProperties)
        }
    }

    val active: Boolean
        get() = currentControl != null

    /**
     * Does nothing when nothing is open, so onControlChange(null) fires only on an actual close.
     */
    fun clearCurrentControl() {
        currentControl?.let {
            setControlState(it.first, false)
            removeView(it.second as View)
            currentControl = null

            callback?.onControlChange(null)
        }
    }

    /**
     * The strip is drawn before super.dispatchDraw, so the buttons and sub-control appear on top
     * of it. The shared paint is switched to fill and then to stroke on every draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (rect.height > 0) {
            rect.setCenter(width - marginPx - widthPx / 2f, height / 2f)
            rect.draw(canvas) { rectF ->
                rectPaint.apply {
                    style = Paint.Style.FILL
                    color = containerFillColor
                }
                // A corner radius of widthPx is more than half the strip width, so the short ends
                // come out fully rounded.
                canvas.drawRoundRect(rectF, widthPx, widthPx, rectPaint)
                rectPaint.apply {
                    style = Paint.Style.STROKE
                    color = containerStrokeColor
                }
                canvas.drawRoundRect(rectF, widthPx, widthPx, rectPaint)
            }

        }

        super.dispatchDraw(canvas)
    }

    /**
     * When no child consumes the event, the open sub-control is closed. Touches inside the strip
     * are still reported as handled so they don't reach views behind this one.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var result = super.dispatchTouchEvent(ev)

        if (!result) {
            clearCurrentControl()
        }

        // Touches on the controls container are always consumed
        if (rect.containsPoint(ev.x, ev.y)) {
            result = true
        }

        return result
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The button layout fills the strip exactly: widthPx wide, marginPx in from the right
        // edge, and rect.height tall around the vertical centre.
        getChildAt(0).layout(
                (width - marginPx - widthPx).toInt(),
                (height / 2f - rect.height / 2f).toInt(),
                (width - marginPx).toInt(),
                (height / 2f + rect.height / 2f).toInt()
        )

        val childCount = this.childCount

        for (i in 1..childCount - 1) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // Sub-controls end one margin left of the strip. For example, width 1080, widthPx 60
            // and margin 16 give right = 1080 - 92 = 988.
            val right = width - (widthPx + marginPx * 2f).toInt()
            val centerY = height / 2
            val halfHeight = childHeight / 2

            child.layout(
                    right - childWidth,
                    centerY - halfHeight,
                    right,
                    centerY + halfHeight
            )
        }
    }

    /**
     * Takes the full size offered by the parent. Any padding pushes the desired size past the
     * spec, and resolveSizeAndState then clamps it for EXACTLY and AT_MOST.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val desiredWidth = paddingLeft + width + paddingRight
        val desiredHeight = paddingTop + height + paddingBottom

        setMeasuredDimension(
                resolveSizeAndState(Math.max(desiredWidth, suggestedMinimumWidth), widthMeasureSpec, 0),
                resolveSizeAndState(Math.max(desiredHeight, suggestedMinimumHeight), heightMeasureSpec, 0)
        )

        // This must use the current rect.height, so recalculateControlsHeight has to run before
        // the layout pass that requestLayout triggers.
        getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(widthPx.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rect.height.toInt(), MeasureSpec.EXACTLY)
        )

        val childCount = this.childCount

        // Each sub-control may use at most the width left of the strip minus two margins and at
        // most the full height, and onLayout then centres it vertically.
        for (i in 1..childCount - 1) {
            val child = getChildAt(i)
            child.measure(
                    MeasureSpec.makeMeasureSpec((width - marginPx * 2f - widthPx).toInt(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            )
        }
    }

    /**
     * The order matters. Buttons are rebuilt and currentControls replaced before the close, then
     * the height is recomputed and layout requested. Any open sub-control is closed even when the
     * same tool is set again.
     */
    fun setActiveControlGroup(drawingState: EditorTool) {
        currentState = drawingState

        // A tool missing from the map gives null here, which leaves controlsLayout empty and the
        // strip height 0.
        val controlItems = controls[drawingState]

        controlsLayout.removeAllViews()

        controlItems?.forEach {
            controlsLayout.addView(createImageButton(it))
        }

        currentControls = controlItems

        clearCurrentControl()

        recalculateControlsHeight()

        requestLayout()
    }
}
