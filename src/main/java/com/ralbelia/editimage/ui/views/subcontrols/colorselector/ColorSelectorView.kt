/*
 * Shows a vertical, scrollable column of color choices and passes the user's pick on to the
 * editor. When the view is attached under a floating-controls parent, onViewAdded builds the
 * adapter, marks the color in use and queues a scroll that runs on the next layout pass. Picks
 * arrive either from a list item through onColorSelect or from the full color picker dialog
 * through onColorPickerChoose. Both record currentColor and go through sendCallbackColorUpdate,
 * which sends the color to the host's callback according to the editor tool. currentColor is later
 * handed to the dialog, so the dialog opens on the last chosen value.
 */
package com.ralbelia.editimage.ui.views.subcontrols.colorselector

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ba.ColorItem
import com.ralbelia.editimage.ui.dialogs.colorpicker.ColorPickerDialogFragment
import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView
import k9.ColorRes
import k9.DimenRes
import app.editor.DrawingColor
import app.editor.EditorTool
import app.editor.ParentViewDelegate
import app.editor.ViewAddedListener

@SuppressLint("ViewConstructor")
class ColorSelectorView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ViewAddedListener,
  ColorPickerDialogFragment.ColorPickerCallback {
    private val host by ParentViewDelegate()

    private val widthPx: Float
    private val paddingPx: Float //Padding inside this view
    private val itemSizePx: Float //Size of a single color item
    private val itemPaddingPx: Float //Padding of a single color item
    private val recyclerView: RecyclerView
    private val recyclerViewLayoutManager: LinearLayoutManager
    private lateinit var recyclerViewAdapter: ColorSelectorAdapter
    /**
     * Work held until the next onLayout, when the view's height is known; it runs once and is then
     * cleared.
     */
    private var runOnLayout: (() -> Unit)? = null
    private var currentColor: Int? = null


    init {
        itemSizePx = resources.getDimension(DimenRes.ITEM_SIZE)
        widthPx = resources.getDimension(DimenRes.ITEM_SIZE)
        paddingPx = resources.getDimension(DimenRes.PADDING)
        itemPaddingPx = resources.getDimension(DimenRes.ITEM_PADDING)
        // Fixed width and the parent's full height as a starting point; onMeasure computes the
        // real size.
        layoutParams = LayoutParams(widthPx.toInt(), LayoutParams.MATCH_PARENT)
        setBackgroundResource(ColorRes.BACKGROUND)

        //=========================RecyclerView=========================
        recyclerView = RecyclerView(context)
        recyclerViewLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        initRecyclerView()

        addView(recyclerView)
    }

    //==============RecyclerView==================
    private fun initRecyclerView() {
        recyclerView.run {
            setPadding(0, paddingPx.toInt(), 0, paddingPx.toInt())
            setHasFixedSize(true)
            setLayoutManager(recyclerViewLayoutManager)
            setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL))
        }
    }
    //============================================================

    override fun onViewAdded(parent: FloatingControlsView) {
        // Built here rather than in init because its texture and transparency options come from
        // the parent's control properties, so onColorSelect and onColorPickerChoose must not run
        // before this sets the lateinit adapter.
        recyclerViewAdapter = ColorSelectorAdapter(
            parent.controlProperties.useTexture, parent.controlProperties.supportTransparency, this
        )
        recyclerView.adapter = recyclerViewAdapter

        // Shapes with fill enabled start from the fill color and every other case starts from the
        // stroke color; if the callback or color is missing, nothing is marked and no scroll is
        // queued.
        val initColor = if (host.controlProperties.isFill) parent.callback?.fillColor
        else parent.callback?.color

        initColor?.let { color ->
            currentColor = color.color

            var position = recyclerViewAdapter.setActiveColor(color)
            // A color that is not in the list reports -1, so the first item is activated instead.
            if (position == -1) {
                recyclerViewAdapter.setActivePosition(0)
                position = 0
            }

            // Height is not known before layout, so the scroll waits; it places the active item's
            // top at the vertical middle of this view.
            runOnLayout = {
                recyclerViewLayoutManager.scrollToPositionWithOffset(position, height / 2)
            }
        }
    }

    /**
     * Drawing and text always update the main color, shapes update fill or stroke depending on the
     * fill flag, and any other tool drops the color.
     */
    private fun sendCallbackColorUpdate(drawingColor: DrawingColor) {
        when (host.currentState) {
            EditorTool.DRAWING,
            EditorTool.TEXT -> {
                host.callback?.onControlUpdateColor(drawingColor)
            }

            EditorTool.SHAPE -> {
                if (host.controlProperties.isFill) {
                    host.callback?.onControlUpdateFillColor(drawingColor)
                }
                else {
                    host.callback?.onControlUpdateColor(drawingColor)
                }
            }

            else -> {}
        }
    }

    //============================ColorPickerCallback============================
    override fun onColorPickerChoose(color: Int) {
        val drawingColor = DrawingColor(color = color)
        currentColor = color

        // A picked color that is not in the list still activates position 0, so one item always
        // stays highlighted.
        var position = recyclerViewAdapter.getColorPosition(drawingColor).let {
            if (it == -1) 0
            else it
        }
        recyclerViewAdapter.setActivePosition(position)

        sendCallbackColorUpdate(drawingColor)
    }

    override fun onColorPickerCancel() {}

    /**
     * A nonzero texture resource takes precedence over the plain color value.
     */
    fun onColorSelect(item: ColorItem) {
        val drawingColor = item.run {
            if (textureResId != 0) DrawingColor(textureResId = textureResId)
            else DrawingColor(color = color)
        }
        currentColor = drawingColor.color
        sendCallbackColorUpdate(drawingColor)
    }


    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Clearing after the call keeps later layouts, such as those during scrolling, from
        // snapping back to the first active item.
        runOnLayout?.invoke()
        runOnLayout = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight = MeasureSpec.getSize(heightMeasureSpec)

        val itemHeight = itemSizePx + itemPaddingPx*2

        val fullWidth = (widthPx + paddingPx*2).toInt()
        val width = resolveSize(fullWidth, widthMeasureSpec)
        // Fits as many whole rows as 65% of the available height holds, then adds half a row and
        // the vertical padding, so part of a row stays visible. For example, 1000 px available
        // with 40 px items, 4 px item padding and 8 px padding gives 48 px rows; 650/48 truncates
        // to 13, and 13*48 + 24 + 16 = 664 px.
        val height = ((defaultHeight*HEIGHT_MINIMUM_PERCENT/itemHeight).toInt() *itemHeight +itemHeight*0.5f +paddingPx*2).toInt()
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))

        //set desire size for each item
        repeat(childCount) i@{ index ->
            val child = getChildAt(index)
            // Children are capped by the padded width and the computed height, not by the resolved
            // measured size.
            val childWidth = MeasureSpec.makeMeasureSpec(fullWidth, MeasureSpec.AT_MOST)
            val childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            child.measure(childWidth, childHeight)
        }
    }

    /**
     * Does nothing unless the context is a FragmentActivity; currentColor stays null until a color
     * has been set.
     */
    fun onOpenColorPicker() {
        (context as? FragmentActivity)?.let { activity ->
            ColorPickerDialogFragment(this, currentColor).let { dialog ->
                dialog.show(activity.supportFragmentManager, "ColorPickerDialogFragment")
            }
        }
    }

    companion object {
        const val HEIGHT_MINIMUM_PERCENT: Float = 0.65f
    }
}
