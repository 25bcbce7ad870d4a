/*
 * Tells DiffUtil that two variant items are the same entry when their names match, and unchanged
 * when the whole items compare equal.
 */
package app.telrotra.adapter

import androidx.recyclerview.widget.DiffUtil
import app.telrotra.viewmodel.VariantListItem

class ItemDiffCallback : DiffUtil.ItemCallback<VariantListItem>() {
    override fun areItemsTheSame(
        oldItem: VariantListItem,
        newItem: VariantListItem
    ): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: VariantListItem,
        newItem: VariantListItem
    ): Boolean {
        return oldItem == newItem
    }
}
