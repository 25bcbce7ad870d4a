/*
 * Holds the editing state of a media filter screen. A usage choice and two label selections,
 * system and personal, are edited locally on top of the repository's current values, and apply
 * sends them to the repository together. Non-empty selections and any usage other than All raise
 * filterActive. Label edits move state out of LoadingState through normalizeState, and apply and
 * reset end in EmptyState.
 */
package me.draviza.latergramme.mvvm.media.filter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralbelia.android.core.errors.DisplayableError
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.LabelFilterLiveData
import com.ralbelia.android.core.media.data.MergedMediatorLiveData
import com.ralbelia.android.core.media.data.model.LabelFilter
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.media.data.model.MediaUsageFilter
import com.ralbelia.android.core.media.data.repository.ByAlphaBet
import com.ralbelia.android.core.media.data.repository.MediaFilterRepository
import com.ralbelia.android.core.media.data.repository.Sorting
import com.ralbelia.android.core.utils.map
import logging.AppLogger
import app.utils.Event
import viewstate.BaseViewModel
import viewstate.EmptyState
import viewstate.ErrorState
import viewstate.LoadingState
import viewstate.ViewState

class DefaultMediaFilterViewModel(private val repository: MediaFilterRepository) : BaseViewModel() {

    // Filter by media usage

    private val mediaUsage = MutableLiveData<MediaUsage>()
    val usageFilter by lazy { MergedMediatorLiveData(repository.mediaUsage, mediaUsage).map(UsageToFilterMapper(this)) }

    // Screen state

    val state = MutableLiveData<ViewState>().apply { value = LoadingState }

    /**
     * Only the selection maps and UsageToFilterMapper raise this flag; reset lowers it.
     */
    val filterActive = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Defaults to alphabetical order; setSorting with any criteria other than ByAlphaBet switches
     * to tag-count order.
     */
    private var alphabetical = true

    // Filter by system label

    val systemLabelFilters by lazy { LabelFilterLiveData(repository.systemLabels, systemLabelSelection) }

    private val selectedSystemLabels = MutableLiveData<Set<Label>>()
    /**
     * Each non-empty selection sets filterActive as a side effect, and null becomes an empty set.
     * systemLabelFilters is lazy because this property is initialized after it.
     */
    private val systemLabelSelection = MergedMediatorLiveData(repository.systemLabelsSelected, selectedSystemLabels).map { it?.also { updateFilterActive(it) } ?: emptySet() }

    // Filter by personal label

    val personalLabelFilters by lazy { LabelFilterLiveData(repository.personalLabels, personalLabelSelection) }

    val fetchInProgress: LiveData<Boolean> get() = repository.fetchInProgress
    val displayableError: LiveData<Event<DisplayableError>> get() = repository.displayableError

    private val selectedPersonalLabels = MutableLiveData<Set<Label>>()
    private val personalLabelSelection = MergedMediatorLiveData(repository.personLabelsSelected, selectedPersonalLabels).map { it?.also { updateFilterActive(it) } ?: emptySet() }

    /**
     * Recomputed on each read, and null while the personal label filters have no value.
     * Alphabetical order sorts by title; otherwise labels are sorted by tag count, highest first.
     */
    val sortedLabelFilters get() = personalLabelFilters.let { if (isAlphabetical()) it.value?.sortedWith(TitleComparator()) else it.value?.sortedWith(TagCountComparator()) }

    fun setSorting(criteria: Sorting) {
        alphabetical = criteria == ByAlphaBet
    }

    fun isAlphabetical(): Boolean = alphabetical

    fun loadMoreLabels() {
        repository.fetchMoreLabels()
    }

    /**
     * Does nothing if the id is already in the local selection. It also does nothing, and logs, if
     * the id is missing from the repository's label pool.
     */
    fun selectLabel(id: Int, isSystemLabel: Boolean) {
        if (isLabelSelected(id, isSystemLabel)) {
            return
        }
        val label = findLabel(id, isSystemLabel) ?: return AppLogger.logMessage("Cannot select label: not in label pool")
        addSelectedLabel(label)
        normalizeState()
    }

    /**
     * Only removes: the label with this id is dropped from the matching selection and is never
     * added back.
     */
    fun toggleLabel(id: Int, isSystemLabel: Boolean) {
        removeSelectedLabel(id, isSystemLabel)
        normalizeState()
    }

    /**
     * Values are cleared before filterActive is lowered. apply runs last, so the repository gets
     * usage All with no labels and the state ends as EmptyState.
     */
    fun reset() {
        mediaUsage.value = MediaUsage.All
        selectedSystemLabels.value = emptySet()
        selectedPersonalLabels.value = emptySet()
        normalizeState()
        setFilterActive(false)
        apply()
    }

    fun apply() {
        // Usage is sent only if it was set locally. The labels sent are the ids of both selections
        // combined, so personal {3} and system {7} send {3, 7}.
        mediaUsage.value?.also { repository.setMediaUsage(it) }
        val systemLabels = systemLabelSelection.value.orEmpty()
        val labels = personalLabelSelection.value.orEmpty().plus(systemLabels)
        repository.setSelectedLabels(labels.map { it.id }.toSet())
        state.value = EmptyState
    }

    // Utils

    private fun findLabel(id: Int, isSystemLabel: Boolean) =
        (if (isSystemLabel) repository.systemLabels else repository.personalLabels).value?.firstOrNull { it.id == id }

    /**
     * With no local edit yet, this starts from the repository's selected set, so the first removal
     * keeps the other stored labels.
     */
    private fun removeSelectedLabel(id: Int, isSystemLabel: Boolean) {
        if (isSystemLabel)
            selectedSystemLabels.value = (selectedSystemLabels.value
                ?: repository.systemLabelsSelected.value.orEmpty()).filterNot { it.id == id }.toSet()
        else
            selectedPersonalLabels.value = (selectedPersonalLabels.value
                ?: repository.personLabelsSelected.value.orEmpty()).filterNot { it.id == id }.toSet()
    }

    /**
     * The target selection comes from label.system, not from the caller's flag. With no local set
     * and stored {A}, the result is {A, label}; with neither, it is {label}.
     */
    private fun addSelectedLabel(label: Label) {
        val (selection, storeLabels) = if (label.system) selectedSystemLabels to repository.systemLabelsSelected
        else selectedPersonalLabels to repository.personLabelsSelected
        selection.value = (selection.value ?: storeLabels.value)?.plus(label) ?: setOf(label)
    }

    /**
     * Only local edits are checked, and a null selection counts as empty.
     */
    private fun isLabelSelected(id: Int, isSystemLabel: Boolean): Boolean {
        val source = (if (isSystemLabel) selectedSystemLabels.value else selectedPersonalLabels.value)
            ?: emptySet()

        return source.any { it.id == id }
    }

    // Leaves the initial state on the first change; once applied, the screen should already be gone
    private fun normalizeState() {
        // Nothing happens without a state value; states other than LoadingState and EmptyState are
        // left unchanged.
        val currentState = state.value ?: return
        when {
            currentState == LoadingState -> {
                state.value = ErrorState
            }
            currentState == EmptyState -> {
                AppLogger.logException(IllegalStateException("Should have left the screen"))
            }
        }
    }

    private fun updateFilterActive(selection: Set<Label>) {
        if (selection.isNotEmpty())
            setFilterActive(true)
    }

    /**
     * Internal so UsageToFilterMapper can raise the flag. It writes only on a change, so observers
     * are not notified again with the same value.
     */
    internal fun setFilterActive(active: Boolean) {
        if (filterActive.value != active) {
            filterActive.value = active
        }
    }
}
