package app.drag

/**
 * An adapter whose rows the user can drag to another position.
 */
interface DragDropAdapter {
    /**
     * A row is dragged from [fromPosition] over [toPosition]; true when the adapter took the move.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemSwiped(position: Int)

    /**
     * The user let go of the dragged row.
     */
    fun onDragFinished()
}
