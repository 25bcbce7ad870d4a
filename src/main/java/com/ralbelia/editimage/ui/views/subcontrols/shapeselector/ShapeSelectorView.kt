/*
 * Puts a vertical RecyclerView backed by ShapeSelectorAdapter inside a padded FrameLayout. When
 * the view is added to a FloatingControlsView, onViewAdded reads the current shape from the host
 * callback and marks it active in the adapter. It then queues a scroll that runs once, on the next
 * onLayout, because the view's height is only known after layout. User taps go from the adapter to
 * onSelectShape and then to the host callback's onControlUpdateShape. runOnLayout is the only
 * state that onViewAdded and onLayout share.
 */
package com.ralbelia.editimage.ui.views.subcontrols.shapeselector

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.ParentViewDelegate
import app.editor.ViewAddedListener
import resources.ColorRes
import resources.DimenRes
import model.ButtonModel
import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView
import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Vertical list of shapes; the picked shape is passed on to the host's callback.
 */
@SuppressLint("ViewConstructor")
internal class ShapeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    ViewAddedListener {

    private val host: FloatingControlsView by ParentViewDelegate()

    private val paddingPx = resources.getDimension(DimenRes.controlsPadding)
    /**
     * The inner list gets the same attrs and defStyleAttr as this frame.
     */
    private val recyclerView = RecyclerView(context, attrs, defStyleAttr)
    private val recyclerViewAdapter = ShapeSelectorAdapter(this)
    private val recyclerViewLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    /**
     * A one-shot action set by onViewAdded and cleared after the first layout that runs it.
     */
    private var runOnLayout: (() -> Unit)? = null

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        setPadding(paddingPx.toInt(), paddingPx.toInt(), paddingPx.toInt(), paddingPx.toInt())
        setBackgroundResource(ColorRes.controlsBackground)

        initRecyclerView()

        addView(recyclerView)
    }

    private fun initRecyclerView() {
        recyclerView.adapter = recyclerViewAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = recyclerViewLayoutManager
        recyclerView.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER_VERTICAL,
        )

        // The snap helper makes a fling settle with one item snapped to the middle of the list.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        runOnLayout?.invoke()
        // Cleared after running, so later layouts do not scroll the list back to the preselected
        // shape.
        runOnLayout = null
    }

    fun onSelectShape(item: ButtonModel) {
        host.callback?.onControlUpdateShape(item.shape)
    }

    override fun onViewAdded(parent: FloatingControlsView) {
        // Returns without selecting anything if the host has no callback.
        val shape = parent.callback?.shape ?: return
        val position = recyclerViewAdapter.setActiveShape(shape)

        if (position != -1) {
            // The offset is half this view's height. With a height of 800 px, the chosen item's
            // top edge lands 400 px below the list's start, near the middle.
            runOnLayout = {
                recyclerViewLayoutManager.scrollToPositionWithOffset(position, height / 2)
            }
        }
    }
}
