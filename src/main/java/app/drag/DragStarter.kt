package app.drag

import androidx.recyclerview.widget.RecyclerView

/**
 * Starts dragging a row, for rows that begin a drag from their own handle.
 */
interface DragStarter {
    fun startDrag(viewHolder: RecyclerView.ViewHolder)
}
