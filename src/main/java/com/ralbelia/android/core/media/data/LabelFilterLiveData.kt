/*
 * Joins a list of labels with the set of selected labels into one filter entry per label,
 * recomputed whenever either source emits; nothing is emitted until both sources have a value.
 */
package com.ralbelia.android.core.media.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.model.LabelFilter
import com.ralbelia.android.core.media.data.model.MediaFilter

class LabelFilterLiveData(
    private val labelsData: LiveData<List<Label>>,
    private val selectedData: LiveData<Set<Label>>
) : MediatorLiveData<List<LabelFilter>>() {

    init {
        addSource(labelsData) { zipLabels() }
        addSource(selectedData) { zipLabels() }
    }

    private fun zipLabels() {
        val options = labelsData.value ?: return
        val selected = selectedData.value ?: return

        // Selection is matched by id, not by object equality.
        val selectedIds = selected.map { it.id }
        value = options.map { option ->
            val isSelected = selectedIds.contains(option.id)
            MediaFilter.from(option, isSelected)
        }
    }
}
