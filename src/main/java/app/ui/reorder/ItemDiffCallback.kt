/*
 * Tells DiffUtil how two snapshots of tool item lists relate. Rows are treated as the same item
 * when getId() matches. A matched row counts as unchanged only when the whole model is equal.
 */
package app.ui.reorder

import androidx.recyclerview.widget.DiffUtil
import items.ToolItemModel

class ItemDiffCallback(
    private val oldItems: List<ToolItemModel>,
    private val newItems: List<ToolItemModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.getId() == newItem.getId()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compares with the model's equals, so any field that equals covers triggers a rebind.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
