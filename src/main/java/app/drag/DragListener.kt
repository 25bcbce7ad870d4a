package app.drag

import androidx.recyclerview.widget.RecyclerView

/** Starts a drag of a row, e.g. when its handle is touched. */
interface DragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
