/*
 * Contract for reading a media list together with which positions are selected, in what order, and
 * lookups by position.
 */
package com.ralbelia.android.core.data

import com.ralbelia.android.core.models.Media

interface MediaLibraryDataSource {

    val listItemCount: Int

    val mediaItems: List<Media>

    val selectedItemCount: Int

    val selectedItemsPositions: List<Int>

    val selectedMediaItems: List<Media>

    val selectedMediaPositions: List<Int>

    val isEmpty: Boolean

    fun getItemAt(position: Int): Media?

    fun getSelectedOrder(position: Int): Int

    fun isSelected(position: Int): Boolean

    val isMultiSelect: Boolean

    val lastMedia: Media?
}
