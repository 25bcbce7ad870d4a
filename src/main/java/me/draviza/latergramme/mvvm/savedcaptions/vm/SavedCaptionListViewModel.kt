/*
 * Keeps an in-memory copy of the locally stored saved captions and exposes it as a filtered and
 * sorted list for display, together with a loading flag and one-shot action events. The
 * repository's local caption flow becomes LiveData and is mirrored into a mutable holder, so
 * replace, upsert and delete calls can change the list in memory. visibleCaptions is recomputed
 * whenever captions, query or sortingMode changes. It filters by title or content without regard
 * to case, then orders by the chosen mode. Network calls run on the IO dispatcher and report
 * through postValue. query, sortingMode and captions are set through value, so those setters need
 * the main thread.
 */
package me.draviza.latergramme.mvvm.savedcaptions.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import caption.edit.CaptionEditEvent
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.caption.domain.SavedCaptionRepository
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.draviza.latergramme.mvvm.savedcaptions.view.SortingMode

class SavedCaptionListViewModel(savedCaptionRepo: SavedCaptionRepository, accountInfoRepo: AccountInfoRepository) : ViewModel() {
    private val repository = savedCaptionRepo
    val activeGroup = accountInfoRepo.activeGroup

    /**
     * Mirroring makes the list writable here, but the next distinct emission from the repository
     * flow overwrites any edits made in memory.
     */
    private val captions = savedCaptionRepo.getCaptionsLocal().asLiveData().distinctUntilChanged().mirror()

    /**
     * Does nothing while no active group is set, and the result of getAllSavedCaptions is
     * discarded. loading goes back to false after both success and failure.
     */
    fun getSavedCaptions() = viewModelScope.launch(Dispatchers.IO) {
        activeGroup.value?.let {
            try {
                loading.postValue(true)
                repository.getAllSavedCaptions(it.id)
            } catch (t: Throwable) {
                actionEvents.postValue(CaptionEditEvent.SavedCaptionException(t))
            }
            loading.postValue(false)
        }
    }
    val loading = MutableLiveData(false)
    /**
     * Returns a MediatorLiveData that copies every value from the receiver and can also be set
     * directly. Values from the source arrive only while the mediator has an active observer.
     */
    private fun <T> LiveData<T>.mirror(): MutableLiveData<T> {
        val liveData = MediatorLiveData<T>()
        liveData.addSource(this) { liveData.value = it }

        return liveData
    }

    val query = MutableLiveData("")
    val sortingMode = MutableLiveData(SortingMode.NONE)

    /**
     * Each source ignores the value it emits and recomputes from all three holders. Because this
     * property is declared after them, captions, query and sortingMode are already initialized
     * when addSource runs.
     */
    val visibleCaptions = MediatorLiveData<List<SavedCaption>?>().apply {
        addSource(captions) { list ->
            this.value = computeVisibleCaptions()
        }

        addSource(query) {
            this.value = computeVisibleCaptions()
        }

        addSource(sortingMode) {
            this.value = computeVisibleCaptions()
        }
    }

    private fun computeVisibleCaptions(): List<SavedCaption> {
        // Returns an empty list until the first caption list arrives. An empty or null query
        // matches every caption, because any string contains the empty string.
        val originalList = captions.value ?: return emptyList()
        val query = query.value ?: ""

        val queriedList = filterByQuery(captions = originalList, query = query)
        return sortedListFor(sortingMode.value ?: SortingMode.NONE, filteredList = queriedList)
    }

    private fun filterByQuery(captions: List<SavedCaption>, query: String): List<SavedCaption> {
        return captions.filter {
            // Both sides are lowercased with the default locale, so the query "Sun" matches the
            // title "Sunset".
            query.lowercase(Locale.getDefault()) in it.title.lowercase(Locale.getDefault()) ||
                query.lowercase(Locale.getDefault()) in it.content.lowercase(Locale.getDefault())
        }
    }

    /**
     * Descending modes sort in ascending order and then reverse the result. For example, times
     * used 3, 1, 5 becomes 1, 3, 5 and then 5, 3, 1.
     */
    private fun sortedListFor(sortingMode: SortingMode, filteredList: List<SavedCaption>): List<SavedCaption> {
        return when (sortingMode) {
            SortingMode.NONE -> filteredList
            SortingMode.ALPHABETICAL -> filteredList.sortedWith(SavedCaptionListViewModel.AlphabeticalComparator())
            SortingMode.REVERSE_ALPHABETICAL -> filteredList.sortedWith(ReverseAlphabeticalComparator()).reversed()
            SortingMode.MOST_RECENTLY_USED -> filteredList.sortedWith(MostRecentlyUsedComparator()).reversed()
            SortingMode.LEAST_RECENTLY_USED -> filteredList.sortedWith(LeastRecentlyUsedComparator())
            SortingMode.TIMES_USED -> filteredList.sortedWith(TimesUsedComparator()).reversed()
        }
    }

    val actionEvents = MutableLiveData<CaptionEditEvent>()

    fun editSavedCaption(savedCaption: SavedCaption) {
        viewModelScope.launch { actionEvents.postValue(CaptionEditEvent.EditSavedCaption(savedCaption)) }
    }

    fun createSavedCaption() {
        viewModelScope.launch { actionEvents.postValue(CaptionEditEvent.Dismissed) }
    }

    fun insertSavedCaption(savedCaption: SavedCaption) = viewModelScope.launch(Dispatchers.IO) {
        // The safe call bumps a use count of 4 to 5, but a null timesUsed stays null.
        val newSavedCaption = savedCaption.copy(timesUsed = savedCaption.timesUsed?.plus(1))
        try {
            loading.postValue(true)
            repository.updateSavedCaption(newSavedCaption)
            // The event is posted only if the update returns without throwing, and it carries the
            // bumped copy rather than the argument.
            actionEvents.postValue(CaptionEditEvent.SavedCaptionInserted(newSavedCaption))
            loading.postValue(false)
        } catch (t: Throwable) {
            actionEvents.postValue(CaptionEditEvent.SavedCaptionException(t))
            loading.postValue(false)
        }
    }

    /**
     * Any caption with the same id is dropped and the new one is appended at the end, so in NONE
     * mode an edited caption moves to the bottom.
     */
    fun replaceCaptionInList(savedCaption: SavedCaption) {
        val existingCaptions = captions.value?.filterNot {
            it.id == savedCaption.id
        } ?: emptyList()

        captions.value = existingCaptions + savedCaption
    }

    fun deleteSavedCaption(savedCaption: SavedCaption) {
        // An id that is not in the list leaves it unchanged. A null list becomes empty.
        captions.value = captions.value?.filterNot{ it.id == savedCaption.id } ?: emptyList()
    }

    fun upsertCaptionInList(savedCaption: SavedCaption) {
        val existingCaptions = captions.value?.filterNot {
            it.id == savedCaption.id
        } ?: emptyList()

        captions.value = existingCaptions + savedCaption
    }

    fun setQuery(content: String) {
        query.value = content
    }

    fun setSortingMode(mode: SortingMode) {
        sortingMode.value = mode
    }

    /**
     * compareValues puts null titles before any non-null title.
     */
    class AlphabeticalComparator : Comparator<SavedCaption> {
        override fun compare(caption1: SavedCaption, caption2: SavedCaption): Int {
            return compareValues(caption1.title, caption2.title)
        }
    }

    class ReverseAlphabeticalComparator: Comparator<SavedCaption> {
        override fun compare(caption1: SavedCaption, caption2: SavedCaption): Int {
            return compareValues(caption1.title, caption2.title)
        }
    }

    class MostRecentlyUsedComparator: Comparator<SavedCaption> {
        override fun compare(caption1: SavedCaption, caption2: SavedCaption): Int {
            return compareValues(caption1.lastUsedTime, caption2.lastUsedTime)
        }
    }

    class LeastRecentlyUsedComparator: Comparator<SavedCaption> {
        override fun compare(caption1: SavedCaption, caption2: SavedCaption): Int {
            return compareValues(caption1.lastUsedTime, caption2.lastUsedTime)
        }
    }

    /**
     * A caption with a null timesUsed sorts first in ascending order, so it lands last once
     * TIMES_USED reverses the list.
     */
    class TimesUsedComparator: Comparator<SavedCaption> {
        override fun compare(caption1: SavedCaption, caption2: SavedCaption): Int {
            return compareValues(caption1.timesUsed, caption2.timesUsed)
        }
    }
}
