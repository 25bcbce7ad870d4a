/*
 * Keeps one group's media filter state as LiveData: the usage choice, system and personal label
 * pools mirrored from the label repository's local data, and the labels selected from those pools.
 * Selection calls look ids up in the current pools and write new immutable sets into the matching
 * selection. Moving groupId from one real id to another clears everything through reset(). All
 * writes go through LiveData.value, so callers must be on the main thread.
 */
package com.ralbelia.android.core.media.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import app.utils.Event
import com.ralbelia.android.core.errors.DisplayableError
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.label.domain.LabelRepository
import com.ralbelia.android.core.media.data.model.MediaUsage
import logging.AppLogger

class DefaultMediaFilterRepository(
    private val labelRepo: LabelRepository
) : MediaFilterRepository {

    private companion object {
        /**
         * Sentinel for no group yet, which both groupId's setter and fetchMoreLabels test against.
         */
        @Deprecated("redundant, use meta data instead")
        private const val GROUP_ID_NOT_SET = -1111
    }

    private val _mediaUsage = MutableLiveData<MediaUsage>().also { it.value = MediaUsage.All }
    override val mediaUsage: LiveData<MediaUsage>
        get() = _mediaUsage

    /**
     * The pool mirrors the repository's local stream and skips equal consecutive lists, while the
     * mediator wrapper lets reset() overwrite it with an empty list until the source emits again.
     */
    private val _personalLabels: MutableLiveData<List<Label>> = labelRepo
        .getPersonalLabelsLocal()
        .asLiveData()
        .distinctUntilChanged()
        .toMutableLiveData()
    override val personalLabels: LiveData<List<Label>>
        get() = _personalLabels

    private val _personalLabelsSelected = MutableLiveData<Set<Label>>().apply { value = emptySet() }
    override val personLabelsSelected: LiveData<Set<Label>>
        get() = _personalLabelsSelected

    private val _systemLabels: MutableLiveData<List<Label>> = labelRepo
        .getSystemLabelsLocal()
        .asLiveData()
        .distinctUntilChanged()
        .toMutableLiveData()
    override val systemLabels: LiveData<List<Label>>
        get() = _systemLabels

    private val _systemLabelsSelected = MutableLiveData<Set<Label>>().apply { value = emptySet() }
    override val systemLabelsSelected: LiveData<Set<Label>>
        get() = _systemLabelsSelected

    private val _displayableError = MutableLiveData<Event<DisplayableError>>()
    override val displayableError: LiveData<Event<DisplayableError>>
        get() = _displayableError

    private val _fetchInProgress = MutableLiveData<Boolean>().apply { value = false }
    override val fetchInProgress: LiveData<Boolean>
        get() = _fetchInProgress

    private var _groupId: Int = GROUP_ID_NOT_SET
    override var groupId: Int
        get() = _groupId
        set(value) {
            // Only a switch between two real ids resets state: the first assignment from the
            // sentinel, or setting 5 again after 5, keeps selections, while 5 then 7 clears them.
            if (_groupId != GROUP_ID_NOT_SET && _groupId != value) {
                reset() // clean up every time when group changes
            }
            _groupId = value
        }

    private val meta = MediaFilterRepositoryMeta()

    override fun setMediaUsage(mediaUsage: MediaUsage) {
        if (_mediaUsage.value != mediaUsage) {
            _mediaUsage.value = mediaUsage
        }
    }

    private fun commonPreFetching() {
        toggleFetch(on = true)
    }

    private fun internalFetchPersonalLabels(cursor: String?) {
        // An empty cursor string counts as nothing to fetch, so the in-progress flag is left
        // untouched.
        if (cursor != null && cursor.isEmpty()) {
            return
        }

        commonPreFetching()
    }

    override fun setSelectedLabels(labelIds: Set<Int>) {
        // Both selections are replaced, not merged, and ids missing from the current pools are
        // dropped, so ids {1, 9} with only label 1 pooled leave label 1 alone.
        _systemLabelsSelected.value = selectLabelsFrom(
            labelList = _systemLabels.value,
            selectedIds = labelIds
        )
        _personalLabelsSelected.value = selectLabelsFrom(
            labelList = _personalLabels.value,
            selectedIds = labelIds
        )
    }

    private fun isFetchInProgress(): Boolean {
        return _fetchInProgress.value == true
    }

    override fun deselectLabel(labelId: Int) {
        // Any id not in the system selection is removed from the personal one, and an unknown id
        // leaves that set unchanged.
        val systemLabel = isLabelSelected(_systemLabelsSelected.value, labelId)

        val labelSelectedLiveData = if (systemLabel) _systemLabelsSelected else _personalLabelsSelected
        labelSelectedLiveData.value = deselectFrom(labelSelectedLiveData.value, labelId)
    }

    override fun deselectAllLabels() {
        _systemLabelsSelected.value = emptySet()
        _personalLabelsSelected.value = emptySet()
    }

    override fun fetchMoreLabels() {
        if (_groupId == GROUP_ID_NOT_SET) {
            AppLogger.logException(IllegalStateException("No group id set yet"))

            return
        }

        if (isFetchInProgress()) {
            return
        }

        if (meta.cursor != null) {
            internalFetchPersonalLabels(meta.cursor)
        }
    }

    private fun reset() {
        // Each LiveData returns to its initial value, and meta drops its cursor, fetch time and
        // sorting.
        _mediaUsage.value = MediaUsage.All
        _systemLabels.value = emptyList()
        _systemLabelsSelected.value = emptySet()
        _personalLabels.value = emptyList()
        _personalLabelsSelected.value = emptySet()
        _fetchInProgress.value = false
        meta.reset()
    }

    private fun toggleFetch(on: Boolean) {
        _fetchInProgress.value = on
    }

    override fun selectLabel(labelId: Int) {
        if (isLabelSelected(_systemLabelsSelected.value, labelId) ||
            isLabelSelected(_personalLabelsSelected.value, labelId)
        ) {
            // already selected
            return
        }

        // find in pool
        val label = _systemLabels.value?.firstOrNull { it.id == labelId }
            ?: _personalLabels.value?.firstOrNull { it.id == labelId }
        // The system pool is searched before the personal one, and an id found in neither is only
        // logged.
        if (label == null) {
            AppLogger.logMessage("Cannot select label: cannot in label pool")
            return
        }

        // The label's own system flag picks the target set, and a null current set is replaced by
        // a one-element set.
        val labelSelectedLiveData = if (label.system) _systemLabelsSelected else _personalLabelsSelected
        labelSelectedLiveData.value = labelSelectedLiveData.value?.plus(label) ?: setOf(label)
    }
}
