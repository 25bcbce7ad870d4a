/*
 * Serves read-only lookups over a fixed media list and a list of selected positions kept in
 * selection order. Every derived value is recomputed from those two lists on each access.
 */
package com.ralbelia.android.core.data

import com.ralbelia.android.core.models.Media

class DefaultMediaLibraryDataSource(
    private val list: List<Media> = emptyList(),
    private val selectedItemPositions: List<Int> = emptyList()
) : MediaLibraryDataSource {

    companion object {
        const val OFFSET_SIZE = 0
    }

    override val listItemCount: Int
        get() = if (isEmpty) OFFSET_SIZE else list.size

    override val mediaItems: List<Media>
        get() = list

    override val selectedItemCount: Int
        get() = selectedItemPositions.size

    override val selectedItemsPositions: List<Int>
        get() = selectedItemPositions

    /**
     * Walks the positions in selection order and skips any position past the end of the list, so
     * positions [5, 0] on a three-item list yield only item 0.
     */
    override val selectedMediaItems: List<Media>
        get() {
            val selectedMediaItems = mutableListOf<Media>()
            selectedItemPositions.forEach { position ->
                list.getOrNull(position)?.let {
                    selectedMediaItems.add(it)
                }
            }
            return selectedMediaItems
        }

    override val selectedMediaPositions: List<Int>
        get() = selectedItemPositions

    override val isEmpty: Boolean
        get() = list.isEmpty()

    override fun getItemAt(position: Int): Media? {
        return if (isEmpty) null else list.getOrNull(position)
    }

    /**
     * Returns the position's place in the selection, or -1 when it is not selected: with
     * selections [4, 1], position 1 gives 1.
     */
    override fun getSelectedOrder(position: Int): Int {
        return selectedItemPositions.indexOf(position)
    }

    override fun isSelected(position: Int): Boolean = selectedItemPositions.contains(position)

    override val isMultiSelect: Boolean
        get() = selectedItemCount > 1

    /**
     * Scans backward from the final index and returns the first non-null element it finds, or null
     * for an empty list.
     */
    override val lastMedia: Media?
        get() {
            if (this.list.isEmpty()) {
                return null
            }
            val lastIndex = this.list.size - 1
            var lastMedia: Media?
            var i = lastIndex
            while (i >= 0) {
                lastMedia = this.list[i]
                i--
                if (lastMedia != null) {
                    return lastMedia
                }
            }
            return null

        }
}
