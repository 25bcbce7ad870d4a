/*
 * Holds one media item's id with the label ids attached to it, and builds such holders from media
 * models. It changes the list only by assigning a new one.
 */
package me.draviza.latergramme.mvvm.labels

import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.models.Media
import org.parceler.Parcel

@Parcel
class MediaLabels(val mediaItemId: String?, var labelIds: List<Int> = listOf()) {

    private fun addLabelId(id: Int) {
        labelIds = labelIds.toMutableList().also { it.add(id) }.toList()
    }

    private fun removeLabelId(id: Int) {
        // Removes every occurrence of id, so duplicated ids all go at once.
        labelIds = labelIds.toMutableList().also { it.removeAll { it == id } }.toList()
    }

    fun containsLabel(id: Int) = labelIds.contains(id)

    fun removeLabel(label: Label?) {
        if (label == null) return
        removeLabelId(label.id)
    }

    fun updateLabelId(label: Label?, add: Boolean) {
        if (label?.id == null) return
        if (add) {
            // Adding skips an id already present, so repeated adds leave a single copy.
            if (!labelIds.contains(label.id)) {
                addLabelId(label.id)
            }
        } else {
            removeLabelId(label.id)
        }
    }

    companion object Factory {
        /**
         * Wraps the one media in a single-element list and drops null entries from its label ids.
         */
        fun fromMedia(media: Media): List<MediaLabels> {
            return listOf(media).map {
                MediaLabels(it.id, it.labelIds.filterNotNull())
            }
        }

        fun fromMediaList(listOfMedia: List<Media>): List<MediaLabels> {
            return listOfMedia.map { MediaLabels(it.id, it.labelIds.filterNotNull()) }
        }
    }
}
