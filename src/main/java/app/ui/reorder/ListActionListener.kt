package app.ui.reorder

/**
 * Receives row actions by position. Only moveItem changes the adapter's own list.
 */
interface ListActionListener {
    fun onItemCheckedChanged(position: Int, checked: Boolean)

    fun onItemClicked(position: Int)

    fun onItemFavoriteChanged(position: Int, favorite: Boolean)

    fun onItemDeleted(position: Int)

    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
