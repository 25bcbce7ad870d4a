/*
 * Shows DaltaLor entries as edit rows followed by one add row, with ListAdapter diffing submitted
 * lists. The add row exists only when the list is non-empty and is never bound. Only edit rows
 * receive the click callback, through AiCaptionEditViewHolder.bind. updateReaction changes an
 * entry in place and redraws only that row.
 */
package ui.daltalor

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.daltalor.model.DaltaLor
import viewholders.AiCaptionAddViewHolder
import viewholders.AiCaptionEditViewHolder

class DaltaLorAdapter(private val onAddCaptionClicked: (DaltaLor) -> Unit) :
    ListAdapter<DaltaLor, RecyclerView.ViewHolder>(diffCallback) {
    fun updateReaction(position: Int, reaction: String) {
        val daltaLor = getItem(position) ?: return
        // The reaction is written to the object held in currentList rather than to a resubmitted
        // list, so notifyItemChanged is what makes the row redraw.
        daltaLor.reaction = reaction
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        // Return normal list size plus 1 for the last element row
        return if (currentList.size == 0) 0 else currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // If it's the last item, return a special view type
        return if (position == currentList.size) TYPE_ADD else TYPE_EDIT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AiCaptionEditViewHolder) {
            // The type check skips the add row, so getItem is never called with an index past the
            // list's end.
            val daltaLor = getItem(position) ?: return
            holder.bind(holder, daltaLor, onAddCaptionClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_EDIT) {
            return AiCaptionEditViewHolder.create(parent)
        } else if (viewType == TYPE_ADD) {
            return AiCaptionAddViewHolder.create(parent)
        } else {
            // Only the two view types returned by getItemViewType are expected.
            throw java.lang.IllegalStateException("Invalid viewType " + viewType)
        }
    }

    companion object {
        private const val TYPE_EDIT = 1
        private const val TYPE_ADD = 2

        private val diffCallback: DiffUtil.ItemCallback<DaltaLor> =
            object : DiffUtil.ItemCallback<DaltaLor>() {
                override fun areItemsTheSame(oldItem: DaltaLor, newItem: DaltaLor): Boolean {
                    // Entries with the same id count as the same row. equals then decides whether
                    // that row must be rebound.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: DaltaLor,
                    newItem: DaltaLor
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
