package diff

import androidx.recyclerview.widget.DiffUtil
import com.ralbelia.android.core.data.MediaLibraryDataSource

/**
 * Rows of two media library lists: the same media item is the same row; a row is unchanged while
 * its item and its selection are.
 */
class MediaDiffCallback(
    private val oldSource: MediaLibraryDataSource,
    private val newSource: MediaLibraryDataSource
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldSource.listItemCount

    override fun getNewListSize(): Int = newSource.listItemCount

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldSource.getItemAt(oldItemPosition)
        val newItem = newSource.getItemAt(newItemPosition)
        // Rows without an item (the empty state) match each other only.
        if (oldItem == null || newItem == null) return oldItem == null && newItem == null
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldSource.getItemAt(oldItemPosition) == newSource.getItemAt(newItemPosition) &&
            oldSource.isSelected(oldItemPosition) == newSource.isSelected(newItemPosition) &&
            oldSource.getSelectedOrder(oldItemPosition) == newSource.getSelectedOrder(newItemPosition)
}
