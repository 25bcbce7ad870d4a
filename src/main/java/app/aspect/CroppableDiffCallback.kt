/*
 * Same mediaItemId means the same row; full data-class equality decides whether that row is
 * rebound.
 */
package app.aspect

import androidx.recyclerview.widget.DiffUtil

class CroppableDiffCallback : DiffUtil.ItemCallback<Croppable>() {
    override fun areItemsTheSame(
        oldItem: Croppable,
        newItem: Croppable
    ) = oldItem.mediaItemId == newItem.mediaItemId

    override fun areContentsTheSame(
        oldItem: Croppable,
        newItem: Croppable
    ) = oldItem == newItem
}
