package app.drag

/**
 * An adapter whose rows DragCallback moves: it reorders its items on each move and hears when
 * the drag ends.
 */
interface DragDropAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemSwiped(position: Int)
    fun onDragFinished()
}
