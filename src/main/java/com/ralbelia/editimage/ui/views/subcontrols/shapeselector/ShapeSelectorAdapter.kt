/*
 * Builds one ButtonModel per ShapeType and shows them as a single-selection list. Taps reach this
 * adapter from each ShapeSelectorViewHolder through onClick. onClick marks the tapped item as
 * selected, clears any other selection and passes the item to the owning ShapeSelectorView.
 * setActiveShape lets the view preselect a shape without calling onSelectShape.
 */
package com.ralbelia.editimage.ui.views.subcontrols.shapeselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.editor.ButtonOptionBinding
import app.editor.ShapeType
import model.ButtonModel
import java.lang.ref.WeakReference

internal class ShapeSelectorAdapter(callback: ShapeSelectorView) :
    RecyclerView.Adapter<ShapeSelectorViewHolder>(),
    ShapeSelectorViewHolder.Callback {

    /**
     * Held weakly so the adapter does not keep the view alive. If the view has been collected,
     * taps still change the selection but nothing is passed on.
     */
    private val callback: WeakReference<ShapeSelectorView> = WeakReference(callback)
    /**
     * Positions follow the order of ShapeType.values(), so an index here is also the enum's
     * declaration order.
     */
    val items = ShapeType.values().map { ButtonModel(it, it.drawableResId) }

    private fun getItem(position: Int): ButtonModel = items[position]
    override fun getItemCount() = items.size

    override fun onClick(position: Int) {
        setActivePosition(position)

        callback.get()?.onSelectShape(getItem(position))
    }

    fun setActivePosition(position: Int) {
        // Positions out of range are ignored, so nothing changes. With 3 items, both -1 and 3 are
        // no-ops.
        if (position in 0 until itemCount) {
            getItem(position).isSelected = true

            (0 until itemCount)
                .filter { it != position && getItem(it).isSelected }
                .forEach { itemIndex ->
                    getItem(itemIndex).isSelected = false
                    // Only items that were selected before are rebound. With 10 items and one old
                    // selection, this gives two item changes in total, not ten.
                    notifyItemChanged(itemIndex)
                }

            // The target is rebound even if it was already selected, so its row always shows the
            // current state.
            notifyItemChanged(position)
        }
    }

    fun setActiveShape(shape: ShapeType): Int {
        for (index in 0 until itemCount) {
            if (getItem(index).shape == shape) {
                setActivePosition(index)
                return index
            }
        }

        // -1 means no item has this shape. ShapeSelectorView checks for it before it queues a
        // scroll.
        return -1
    }

    override fun onBindViewHolder(holder: ShapeSelectorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeSelectorViewHolder {
        val binding = ButtonOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShapeSelectorViewHolder(binding, this)
    }
}
