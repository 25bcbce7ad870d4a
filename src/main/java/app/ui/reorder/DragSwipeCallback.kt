package app.ui.reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragSwipeCallback : ItemTouchHelper.Callback() {
    /**
     * Null means no onMove has happened in the current drag, so clearView commits nothing.
     */
    private var dragFromPosition: Int? = null
    private var dragToPosition: Int? = null

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Reset drag positions when a new drag is about to start
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragFromPosition = null
            dragToPosition = null
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // Now that the user has released the item, commit the final move to the data.
        val adapter = recyclerView.adapter as? ReorderableListAdapter ?: return
        // Only the first source and last target are committed. Intermediate hops are not replayed.
        val from = dragFromPosition ?: return
        val to = dragToPosition ?: return
        dragFromPosition = null
        dragToPosition = null
        adapter.moveItem(from, to)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder is ItemViewHolder) {
            // May be NO_POSITION (-1). The adapter's bounds check then drops the call.
            val position = viewHolder.adapterPosition
            viewHolder.adapter.onItemClick(position)
        }
    }


    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Checked items cannot be swiped, but every item can still be dragged up or down.
        val f = if (viewHolder is ItemViewHolder && viewHolder.item?.isChecked() == true) {
            0
        } else {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, f
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter

        if (adapter is ReorderableListAdapter) {
            // Capture the initial drag start position the first time we get an onMove call.
            if (dragFromPosition == null) {
                // Read before notifyMoved runs, so this is the position where the drag started.
                dragFromPosition = viewHolder.adapterPosition
            }
            // Always track the latest position during the drag.
            dragToPosition = target.adapterPosition

            // Inform the adapter about the move so views are re-bound and animations work,
            // but postpone updating the backing data until the drag is finished.
            adapter.notifyMoved(viewHolder.adapterPosition, target.adapterPosition)
        } else {
            // False tells ItemTouchHelper the move did not happen.
            return false
        }
        return true
    }

}
