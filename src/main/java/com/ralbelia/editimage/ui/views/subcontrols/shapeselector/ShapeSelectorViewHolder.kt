/*
 * Wraps a ButtonOptionBinding and turns taps on its root view into adapter-position callbacks.
 * bind stores the item and applies it to the binding at once. onClick ignores taps that come
 * before the first bind or while the holder has no adapter position.
 */
package com.ralbelia.editimage.ui.views.subcontrols.shapeselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.editor.ButtonOptionBinding
import model.ButtonModel
import java.lang.ref.WeakReference

internal class ShapeSelectorViewHolder(
    private val binding: ButtonOptionBinding,
    callback: Callback? = null,
) : RecyclerView.ViewHolder(binding.root),
    View.OnClickListener {

    private var item: ButtonModel? = null

    /**
     * Weak, and possibly null, so a tap with no live callback does nothing.
     */
    private val callback: WeakReference<Callback?> = WeakReference(callback)

    init {
        binding.root.setOnClickListener(this)
    }

    fun bind(item: ButtonModel) {
        this.item = item
        binding.setButtonState(item)
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous item's state.
        binding.executePendingBindings()
    }

    override fun onClick(view: View) {
        if (item != null) {
            val position = adapterPosition
            // NO_POSITION occurs while the holder is being removed or the adapter is being
            // updated.
            if (position != RecyclerView.NO_POSITION) {
                callback.get()?.onClick(position)
            }
        }
    }

    interface Callback {
        fun onClick(position: Int)
    }
}
