package com.ralbelia.android.core.data

import com.ralbelia.android.core.models.Media

interface MediaLibraryDataSource {

    val ListItemCount: Int

    val MediaItems: List<Media>

    val SelectedItemCount: Int

    val SelectedItemsPositions: List<Int>

    val SelectedMediaItems: List<Media>

    val SelectedMediaPositions: List<Int>

    val isEmpty: Boolean

    fun getItemAt(position: Int): Media?

    fun getSelectedOrder(position: Int): Int

    fun isSelected(position: Int): Boolean

    val isMultiSelect: Boolean

    val lastMedia: Media?
}
