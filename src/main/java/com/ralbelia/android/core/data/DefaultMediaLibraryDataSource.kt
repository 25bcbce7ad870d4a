package com.ralbelia.android.core.data

import com.ralbelia.android.core.models.Media

class DefaultMediaLibraryDataSource(
    private val list: List<Media> = emptyList(),
    private val selectedItemPositions: List<Int> = emptyList()
) : MediaLibraryDataSource {

    companion object {
        const val OFFSET_SIZE = 0
    }

    override val ListItemCount: Int
        get() = if (isEmpty) OFFSET_SIZE else list.size

    override val MediaItems: List<Media>
        get() = list

    override val SelectedItemCount: Int
        get() = selectedItemPositions.size

    override val SelectedItemsPositions: List<Int>
        get() = selectedItemPositions

    override val SelectedMediaItems: List<Media>
        get() {
            val selectedMediaItems = mutableListOf<Media>()
            selectedItemPositions.forEach { position ->
                list.getOrNull(position)?.let {
                    selectedMediaItems.add(it)
                }
            }
            return selectedMediaItems
        }

    override val SelectedMediaPositions: List<Int>
        get() = selectedItemPositions

    override val isEmpty: Boolean
        get() = list.isEmpty()

    override fun getItemAt(position: Int): Media? {
        return if (isEmpty) null else list.getOrNull(position)
    }

    override fun getSelectedOrder(position: Int): Int {
        return selectedItemPositions.indexOf(position)
    }

    override fun isSelected(position: Int): Boolean = selectedItemPositions.contains(position)

    override val isMultiSelect: Boolean
        get() = SelectedItemCount > 1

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
