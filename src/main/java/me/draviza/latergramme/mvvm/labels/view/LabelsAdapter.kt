/*
 * Shows labels as rows with a title, a checkbox and an overflow button. Each row is checked when
 * any entry of listMediaLabels holds that label's id. Ticking or clearing the box calls
 * onLabelSelected, and the popup's delete item calls onDeleteLabel. DiffUtil matches rows by id
 * and redraws a row when its Label is no longer equal.
 */
package me.draviza.latergramme.mvvm.labels.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLabelBinding
import com.ralbelia.android.core.label.domain.Label
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.labels.MediaLabels

class LabelsAdapter(
    private val onDeleteLabel: (Label) -> Unit,
    private val onLabelSelected: (Label, Boolean) -> Unit,
    private val listMediaLabels: List<MediaLabels>
) : ListAdapter<Label, LabelsAdapter.LabelViewHolder>(LabelsAdapter.LabelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val binding = ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val label = getItem(position)

        holder.binding.apply {
            // A label whose title is the empty string shows the untitled caption instead.
            labelText.text = when {
                label.title != "" -> label.title
                else -> {
                    root.context?.getString(R.string.untitled_saved_caption)
                }
            }

            // The label counts as checked if at least one media entry lists its id; with an empty
            // listMediaLabels every row is unchecked.
            val isChecked = listMediaLabels.any { mediaLabel ->
                mediaLabel.labelIds.contains(label.id)
            }
            // Detach the recycled listener so it is not fired for the previous label
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = isChecked

            imageButtonVertMenu.setOnClickListener { view ->
                showPopupMenu(view.context, label, view)
            }

            // The listener is attached only after isChecked is set, so setting the bound state
            // here does not report a selection.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                onLabelSelected(label, isChecked)

            }
        }
    }

    private fun showPopupMenu(
        context: Context,
        label: Label,
        view: View,
    ) {
        PopupMenu(context, view).apply {
            inflate(R.menu.popup_menu_label_item)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_delete -> onDeleteLabel(label)
                }
                // Returning false reports the click as not consumed, even after a delete.
                false
            }
            show()
        }
    }

    class LabelViewHolder(val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root)

    class LabelDiffCallback : DiffUtil.ItemCallback<Label>() {
        override fun areItemsTheSame(oldItem: Label, newItem: Label): Boolean {
            // Rows are matched by id alone, so a renamed label keeps its row and is rebound when
            // areContentsTheSame sees the change.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Label, newItem: Label): Boolean {
            return oldItem == newItem
        }
    }
}
