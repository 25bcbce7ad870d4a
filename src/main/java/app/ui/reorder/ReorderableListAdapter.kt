/*
 * Shows a list of ToolItemModel rows and forwards row actions to a ListActionListener. The
 * listener is held through a WeakReference, so once it is collected, every action is silently
 * dropped. Assigning dataSource diffs the old and new lists and dispatches fine-grained change
 * notifications. During a drag, notifyMoved only moves views. On release, moveItem reorders the
 * backing list and reports the move.
 */
package app.ui.reorder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.editor.ToolItemBinding
import items.ToolItemModel
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReorderableListAdapter(
    private val itemTouchHelper: ItemTouchHelper,
    callback: ListActionListener
) :
    RecyclerView.Adapter<ItemViewHolder>() {
    private val callbackRef: WeakReference<ListActionListener> = WeakReference(callback)
    /**
     * Only assigning a new list runs the diff; changing the list in place does not. moveItem
     * rotates through subList, so the assigned list must support set.
     */
    var dataSource: List<ToolItemModel> by DataSourceDelegate(emptyList(), this)

    class DataSourceDelegate(
        initialValue: List<ToolItemModel>,
        private val adapter: ReorderableListAdapter
    ) : ObservableProperty<List<ToolItemModel>>(initialValue) {


        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ToolItemModel>,
            newValue: List<ToolItemModel>
        ) {
            val diffCallback = ItemDiffCallback(oldValue, newValue)
            // Runs synchronously on the thread that assigns dataSource, so its cost grows with the
            // sizes of both lists.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    override fun getItemCount() = dataSource.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(dataSource[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ToolItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(this, binding)
    }
    fun onItemClick(position: Int) {
        // An out-of-range position, such as one from a stale holder, is ignored.
        if (position < 0 || position >= dataSource.size) {
            return
        }
        callbackRef.get()?.onItemClicked(position)
    }

    fun onSelectClick(position: Int) {
        if (position < 0 || position >= dataSource.size) {
            return
        }
        // The adapter does not change the flag itself. It asks for the inverse, so a checked item
        // yields false.
        val checked = !dataSource[position].isChecked()
        callbackRef.get()?.onItemCheckedChanged(position, checked)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // If either index is out of range, the list is not reordered and the listener is not
        // called.
        if (fromPosition < 0 || fromPosition >= dataSource.size || toPosition < 0 || toPosition >= dataSource.size) {
            return
        }
        // Collections.rotate moves the element in place. Dragging from 1 to 3 moves item 1 to
        // position 3 and shifts items 2 and 3 up by one. No diff runs, because the views were already moved
        // by notifyMoved.
        if (fromPosition < toPosition) {
            Collections.rotate(dataSource.subList(fromPosition, toPosition + 1), -1)
        } else {
            // Dragging from 3 to 1 turns subList(1, 4) [b, c, d] into [d, b, c], so a, b, c, d
            // becomes a, d, b, c.
            Collections.rotate(dataSource.subList(toPosition, fromPosition + 1), 1)
        }
        callbackRef.get()?.onItemMoved(fromPosition, toPosition)
    }

    fun notifyMoved(fromPosition: Int, toPosition: Int) {
        // Moves only the views. dataSource stays in its old order until moveItem runs on release.
        notifyItemMoved(fromPosition, toPosition)
    }

    fun onDeleteClick(position: Int) {
        if (position < 0 || position >= dataSource.size) {
            return
        }
        callbackRef.get()?.onItemDeleted(position)
    }

    fun onFavoriteClick(position: Int) {
        if (position < 0 || position >= dataSource.size) {
            return
        }
        // As with selection, the listener gets the requested new favorite value, not the current
        // one.
        val favorite = !dataSource[position].isFavorite()
        callbackRef.get()?.onItemFavoriteChanged(position, favorite)
    }

    /**
     * ItemViewHolder.onTouch calls this to start a drag on its row.
     */
    fun getItemTouchHelper(): ItemTouchHelper {
        return itemTouchHelper
    }

}
