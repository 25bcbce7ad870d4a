package me.draviza.latergramme.mvvm.media.filter.view

import androidx.recyclerview.widget.DiffUtil
import com.ralbelia.android.core.media.data.model.LabelFilter
import com.ralbelia.android.core.draravik.model.Section
import labels.EmptySection
import labels.HeaderSection
import labels.LabelsSection
import mediafilter.MediaFilterDataSource

/**
 * Rows where hasItem holds in both sources are matched as sections. All other pairs match only
 * when both are LabelFilter items with the same labelId.
 */
class FilterDiffCallback(
    private val oldData: MediaFilterDataSource,
    private val newData: MediaFilterDataSource
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldData.itemCount
    }

    override fun getNewListSize(): Int {
        return newData.itemCount
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (bothItemsExist(oldItemPosition, newItemPosition)) {
            // Check if both sections are the same (headers, empty states, labels)
            sameSection(oldItemPosition, newItemPosition)
        } else {
            // Otherwise check if both labels are the same
            val items = oldData.getItemAt(oldItemPosition) to newData.getItemAt(newItemPosition)
            // A section row paired with a label row is never the same item, so DiffUtil treats it
            // as a removal plus an insertion.
            items.first is LabelFilter
                && items.second is LabelFilter
                && sameLabel(oldItemPosition, newItemPosition)
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (bothItemsExist(oldItemPosition, newItemPosition)) {
            // Checking only the old section is enough. DiffUtil calls this only after
            // areItemsTheSame returned true, and that requires both sections to be the same type.
            sectionContentsMatch(oldItemPosition)
        } else {
            sameLabelContent(oldItemPosition, newItemPosition)
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // A non-null payload marks the change as partial, so the default item animator rebinds the
        // existing holder instead of cross-fading two holders.
        return Unit
    }

    /**
     * Checks if [oldItemPosition] and [newItemPosition] both exist.
     */
    private fun bothItemsExist(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData.hasItem(oldItemPosition) && newData.hasItem(newItemPosition)
    }

    /**
     * Check if both items are the same label.
     */
    private fun sameLabel(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldData.getItemAt(oldItemPosition) ?: return false
        val new = newData.getItemAt(newItemPosition) ?: return false
        return old.labelId == new.labelId
    }

    /**
     * Check if both labels are the same.
     */
    private fun sameLabelContent(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldData.getItemAt(oldItemPosition) ?: return false
        val new = newData.getItemAt(newItemPosition) ?: return false

        return old.selected == new.selected
            && old.tagCount == new.tagCount
            && old.title == new.title
    }

    /**
     * Check if both sections are the same. Headers and empty states must have the same tag,
     * label sections always match.
     */
    private fun sameSection(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val pair = (oldData.sectionAt(oldItemPosition) ?: return false) to
            (newData.sectionAt(newItemPosition) ?: return false)

        return when {
            pair.first is HeaderSection && pair.second is HeaderSection -> {
                pair.first.tag == pair.second.tag
            }

            pair.first is EmptySection && pair.second is EmptySection -> {
                pair.first.tag == pair.second.tag
            }

            pair.first is LabelsSection && pair.second is LabelsSection -> {
                true
            }

            else -> false
        }
    }

    /**
     * Check if the header or system labels for a section have changed.
     * If so, return false.
     */
    private fun sectionContentsMatch(oldItemPosition: Int): Boolean {
        val oldSection: Section = oldData.sectionAt(oldItemPosition) ?: return false

        return when (oldSection) {
            is HeaderSection, is EmptySection -> {
                true
            }

            is LabelsSection -> {
                // Every LabelsSection row depends on the source-wide system labels. A selection
                // change in any of them redraws all such rows.
                systemLabelsMatch()
            }

            else -> false
        }
    }

    /**
     * Check if system labels, such as 'Photos' and 'Videos',
     * have the same selected content.
     */
    private fun systemLabelsMatch(): Boolean {
        val oldSystemLabels = oldData.systemLabels
        val newSystemLabels = newData.systemLabels

        // zip stops at the shorter list, so without this check [A, B] against [A] would compare
        // one pair and report a match.
        if (oldSystemLabels.size != newSystemLabels.size) {
            return false
        }

        // Comparison is by position, so the same labels in a different order count as changed.
        return (oldSystemLabels zip newSystemLabels).all { (old, new) ->
            old.labelId == new.labelId &&
                old.selected == new.selected
        }
    }
}
