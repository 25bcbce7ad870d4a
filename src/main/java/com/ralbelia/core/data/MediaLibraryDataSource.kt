package com.ralbelia.core.data

import com.ralbelia.core.models.Media

/**
 * Read access to a media list and the positions selected within it.
 */
interface MediaLibraryDataSource {

    fun getItemAt(position: Int): Media?

    fun getLastMedia(): Media?

    fun isEmpty(): Boolean

    /**
     * Not always the media count: the default implementation returns 1 for an empty list.
     */
    fun getListItemCount(): Int

    fun getMediaItems(): List<Media>

    /**
     * @return the number of selected items
     */
    fun getSelectedItemCount(): Int

    /**
     * @return the positions of the selected items
     */
    fun getSelectedItemsPositions(): List<Int>

    /**
     * @return the selected items
     */
    fun getSelectedMediaItems(): List<Media>

    fun getSelectedMediaPositions(): List<Int>

    fun getSelectedOrder(position: Int): Int

    fun isMultiSelect(): Boolean

    fun isSelected(position: Int): Boolean
}
