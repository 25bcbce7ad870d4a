/*
 * Serves a fixed media list and a fixed list of selected positions to media library code through
 * one read-only interface. Positions index into the media list, and the order of the selected
 * positions is the selection order.
 */
package com.ralbelia.core.data

import com.ralbelia.core.models.Media

class DefaultMediaLibraryDataSource(
    private val list: List<Media> = emptyList(),
    private val selectedItemPositions: List<Int> = emptyList()
) : MediaLibraryDataSource {
    /**
     * An out-of-range position returns null instead of throwing.
     */
    override fun getItemAt(position: Int): Media? {
        return if (isEmpty()) null
        else list.getOrNull(position)
    }

    /**
     * Steps back from the last index, skipping null entries, and stops at index 0. With three
     * items it starts at index 2.
     */
    override fun getLastMedia(): Media? {
        if (list.isEmpty()) return null
        var lastMedia: Media?
        var size = list.size - OFFSET_SIZE
        do {
            lastMedia = list[size]
            size--
        } while (lastMedia == null && size >= 0)
        return lastMedia
    }

    /**
     * Returns 1 rather than 0 when empty, so there is one row even with no media; getItemAt gives
     * null for it.
     */
    override fun getListItemCount(): Int {
        return if (isEmpty()) 1
        else list.size
    }

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    override fun getMediaItems(): List<Media> {
        return list
    }

    override fun getSelectedItemCount(): Int {
        return selectedItemPositions.size
    }

    override fun getSelectedItemsPositions(): List<Int> {
        return selectedItemPositions
    }

    override fun getSelectedMediaItems(): List<Media> {
        // Selected positions that fall outside the list are dropped silently.
        return selectedItemPositions.mapNotNull { list.getOrNull(it) }
    }

    override fun getSelectedMediaPositions(): List<Int> {
        return selectedItemPositions
    }

    /**
     * Gives the zero-based rank of the position within the selection, or -1 if it is not selected.
     */
    override fun getSelectedOrder(position: Int): Int {
        return selectedItemPositions.indexOf(position)
    }

    /**
     * Only true with two or more selections.
     */
    override fun isMultiSelect(): Boolean {
        return getSelectedItemCount() > 1
    }

    override fun isSelected(position: Int): Boolean {
        return selectedItemPositions.contains(position)
    }

    companion object {
        const val OFFSET_SIZE = 1
    }
}
