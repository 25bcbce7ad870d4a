/*
 * Binds a list of saved captions into RecyclerView rows and fills each row in onBindViewHolder.
 * Updates go through ListAdapter, which uses SavedCaptionDiffCallback to match rows by id and
 * redraw only rows whose data changed. Taps are handed to the two lambdas the owner supplies, so
 * the adapter keeps no state beyond the submitted list.
 */
package me.draviza.latergramme.mvvm.savedcaptions.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemSavedCaptionBinding
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import me.draviza.latergramme.R

class SavedCaptionAdapter(
    private val onEditSavedCaption: (SavedCaption) -> Unit,
    private val onInsertSavedCaption: (SavedCaption) -> Unit
) : ListAdapter<SavedCaption, SavedCaptionAdapter.SavedCaptionViewHolder>(
    SavedCaptionDiffCallback()
) {

    class SavedCaptionViewHolder(val binding: ListItemSavedCaptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCaptionViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row itself; the parent is still
         * passed so the row's layout params resolve against it.
         */
        val binding = ListItemSavedCaptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SavedCaptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SavedCaptionViewHolder, position: Int) {
        val current = getItem(position)
        // A blank title falls back to the untitled string resource, so a caption with title ""
        // still shows a label.
        holder.binding.recentlyUsedText.text =
            current.title.takeIf { it.isNotEmpty() } ?: holder.binding.root.context.getString(R.string.untitled_saved_caption)
        holder.binding.itemCaptionHeader.text = current.content

        // Listeners are set again on every bind because holders are recycled; each one captures
        // the item at this position, so a tap reports the caption currently shown.
        holder.itemView.setOnClickListener { onEditSavedCaption(current) }
        holder.binding.deleteButton.setOnClickListener { onInsertSavedCaption(current) }
    }

    class SavedCaptionDiffCallback : DiffUtil.ItemCallback<SavedCaption>() {
        override fun areItemsTheSame(oldItem: SavedCaption, newItem: SavedCaption): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SavedCaption, newItem: SavedCaption): Boolean {
            // Relies on SavedCaption equality, so any field change redraws the row while an id
            // change counts as a different item.
            return oldItem == newItem
        }
    }
}
