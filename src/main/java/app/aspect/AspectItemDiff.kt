/*
 * Tells the list differ that items with equal titles are the same row, and that equal items need
 * no rebind.
 */
package app.aspect

import androidx.recyclerview.widget.DiffUtil
import app.model.AspectItem

internal class AspectItemDiff : DiffUtil.ItemCallback<AspectItem>() {

    override fun areItemsTheSame(oldItem: AspectItem, newItem: AspectItem) =
        oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: AspectItem, newItem: AspectItem) =
        oldItem == newItem
}
