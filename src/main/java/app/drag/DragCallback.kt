/*
 * Adapts RecyclerView's ItemTouchHelper to a DragDropAdapter. The helper asks getMovementFlags
 * which directions are allowed, then calls onMove for each swap and clearView once the row is
 * released. Each call is forwarded to the adapter by adapter position. Whether a long press starts
 * a drag is fixed at construction.
 */
package app.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper callback that lets rows be dragged in every direction (lists and grids) and
 * reports the moves to [adapter]. Rows can't be swiped away.
 */
class DragCallback(
    private val isLongPressDragEnabled: Boolean,
    private val adapter: DragDropAdapter
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // The swipe mask is 0, so ItemTouchHelper never starts a swipe and onSwiped is not reached
        // from a gesture.
        return makeMovementFlags(dragFlags, 0)
    }

    /**
     * The adapter's boolean decides whether ItemTouchHelper treats the move as done.
     * adapterPosition can be NO_POSITION (-1) while a layout update is pending.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemSwiped(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super.clearView resets the dragged view's translation and elevation before the adapter
        // is told that the drag ended.
        super.clearView(recyclerView, viewHolder)
        adapter.onDragFinished()
    }

    override fun isLongPressDragEnabled(): Boolean = isLongPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false
}
