package historylist

import items.LayerItemModel

/**
 * Told when a row of the edit history is tapped.
 */
interface HistoryItemListener {
    fun onItemClick(item: LayerItemModel)
}
