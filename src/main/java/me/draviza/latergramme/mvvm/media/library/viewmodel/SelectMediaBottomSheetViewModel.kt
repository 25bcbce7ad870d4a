/*
 * Holds the state of a media picker sheet: the listed media, the chosen items and their count, and
 * one-shot events for validation, errors and the final selection. The active group comes from the
 * account repository through a forever observer. fetchMediaItems uses that group's id to start a
 * debounced repository flow, and MediaResultCollector feeds its results back into
 * loadCombinedMedia and saveLocally. Each page or item change publishes a new
 * DefaultMediaLibraryDataSource instead of editing the current one. Taps go through
 * onMediaItemSelected, which validates a single item before toggling it and, outside multi-select,
 * publishes the selection at once. setAdapter must be called before updateMedia or addMedia do
 * anything.
 */
package me.draviza.latergramme.mvvm.media.library.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.account.domain.MediaFilterQuery
import com.ralbelia.android.core.account.domain.MediaLibraryRepository
import com.ralbelia.android.core.account.model.ListMediaItemsResponse
import com.ralbelia.android.core.data.DefaultMediaLibraryDataSource
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.media.domain.MediaRepository
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.MediaUploadStatus
import com.ralbelia.android.core.scheduler.RxScheduler
import com.ralbelia.android.core.utils.Helper
import app.upload.filter.FilterStatus
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import com.hadilq.liveevent.LiveEvent
import app.medialibrary.MediaLibraryAdapter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.utils.Event

class SelectMediaBottomSheetViewModel(private val mediaRepository: MediaRepository,
                                      accountRepo: AccountInfoRepository,
                                      savedStateHandle: SavedStateHandle,
                                      private val scheduler: RxScheduler,
                                      private val mediaLibraryRepository: MediaLibraryRepository
) : ViewModel() {

    private val selectedGroup = MutableLiveData<Group>()
    private val activeGroup: LiveData<Group> = selectedGroup
    /**
     * Copies the account repository's active group into selectedGroup so fetchMediaItems can read
     * its id synchronously.
     */
    private val activeGroupObserver = Observer<Group?> {
        selectedGroup.value = it
    }

    private val disposables = CompositeDisposable()
    private val mutableDataSource = MutableLiveData<MediaLibraryDataSource>()
    private val dataSource: LiveData<MediaLibraryDataSource> = mutableDataSource
    private var selectedCount = MutableLiveData<Int>(0)
    private val selectedCountData: LiveData<Int> = selectedCount
    /**
     * Chosen items in tap order; toggleSelection keeps selectedCount equal to its size.
     */
    private var selectedMedia: ArrayList<Media> = ArrayList<Media>()
    private val selectedMediaEvents = LiveEvent<List<Media>>()
    private val flagEvents = LiveEvent<Boolean>()


    private var validationResult = MutableLiveData<Event<FilterStatus>>()
    private val errorMessage = MutableLiveData<Event<String?>>()
    /**
     * Set only through setAdapter; until then getAdapter returns null, which makes updateMedia and
     * addMedia return early.
     */
    private lateinit var adapter: MediaLibraryAdapter


    private val repoActiveGroup = accountRepo.activeGroup

    init {
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer.
        accountRepo.activeGroup.observeForever(activeGroupObserver)
    }

    private fun handleLocalMedia(selectedMedia: List<Media>): Boolean {
        selectedMedia.apply {
            val condition = hasLocalMedia(this)
            if (condition) {
                validationResult.value = Event(FilterStatus.SkippedStatus)
                return true
            }
        }
        return false
    }

    /**
     * Returns true when the gesture should stop here. The checks run in order: any local item
     * posts SkippedStatus, any item without created URLs stops with no status, any transcoding
     * video posts FailedStatus, and any item lacking an image URL posts PassedStatus. If none of
     * these apply, false lets the selection go on.
     */
    private fun validateMedia(selectedMedia: List<Media>): Boolean {
        if (handleLocalMedia(selectedMedia)) return true

        if (selectedMedia.hasUrlsNotCreated()) return true

        if (selectedMedia.hasVideoTranscoding()) {
            validationResult.value = Event(FilterStatus.FailedStatus)
            return true
        } else if (selectedMedia.hasImageUrl()) {
            validationResult.value = Event(FilterStatus.PassedStatus)
            return true
        }
        return false
    }

    private fun toggleSelection(media: Media) {
        // Membership is decided by id, so a changed copy of a chosen item still counts as
        // selected.
        val isSelected = selectedMedia.any { it.id == media.id }
        toggleSelection(media, isSelected)
    }

    private fun toggleSelection(media: Media, isSelected: Boolean) {
        if (isSelected) selectedMedia.remove(media)
        else selectedMedia.add(media)
        // The count is refreshed after every add or remove so observers see the list size.
        selectedCount.value = selectedMedia.size
    }

    @SuppressLint("RxDefaultScheduler")
    private fun loadMediaItems(
            dataSource: MediaLibraryDataSource,
            groupId: Int,
            startDate: Long?,
            filterBy: String?

    ) {

        val filterQuery = MediaFilterQuery()
                .setGroupId(groupId)
                .setFilterBy(filterBy)
                .setStartDate(startDate)
                .build()


        // The collection runs in viewModelScope, so it is cancelled when the view model is
        // cleared. debounce(300) passes a result only after 300 ms with no newer one, so a Loading
        // followed quickly by a Success delivers just the Success.
        viewModelScope.launch {
            mediaLibraryRepository
                    .fetchMediaItems(filterQuery)
                    .debounce(300)
                    .collect(MediaResultCollector(this@SelectMediaBottomSheetViewModel, dataSource))
        }


    }

    // true when any item has no image url
    private fun List<Media>.hasImageUrl(): Boolean = any {
        it.imageUrl.isNullOrEmpty()
    }

    private fun List<Media>.hasVideoTranscoding(): Boolean = any {
        it.isVideoTranscoding
    }

    private fun List<Media>.hasUrlsNotCreated(): Boolean = any {
        !it.areUrlsCreated
    }

    private fun hasLocalMedia(selectedMedia: List<Media>) = selectedMedia.any { it.isLocal }

    internal fun postError(e: Throwable) {
        errorMessage.value = Event(e.message)
    }


    /**
     * Appends a fetched page to the source's current list: with 20 items already shown and 20
     * returned, the new source holds 40 in that order.
     */
    internal fun loadCombinedMedia(
            dataSource: MediaLibraryDataSource,
            body: ListMediaItemsResponse
    ) {
        (Observable
                .defer {
                    // The concatenation runs inside defer on the computation scheduler, which
                    // keeps the list copy off the main thread.
                    val currentList = dataSource.mediaItems
                    val nextList = body.mediaItems
                    val fullList = currentList + nextList
                    Observable.just(fullList)
                })
                .subscribeOn(scheduler.computationThread)
                .observeOn(scheduler.mainThread)
                .subscribe(
                        { mediaCallback ->
                            val nextSelectedMedia = dataSource.selectedMediaPositions
                            // Selected positions are carried over unchanged; this holds because
                            // the new items go at the end.
                            val newSource = DefaultMediaLibraryDataSource(mediaCallback, nextSelectedMedia)
                            mutableDataSource.value = newSource
                        },
                        { e ->
                            ExceptionHelper.log(e, javaClass.canonicalName + ":mediaItemOnSuccess")
                        }
                )
                .apply {
                    // Tracked so onCleared can dispose the subscription if the view model is
                    // cleared during a merge.
                    disposables.add(this)
                }
    }

    /**
     * Positions outside the current list are ignored, and nothing happens before the first data
     * source arrives.
     */
    fun onMediaItemSelected(position: Int, isLongPress: Boolean) {
        ExceptionHelper.logMessage("BS Media pos: $position long: $isLongPress")
        dataSource.value?.let { src ->
            src.mediaItems.getOrNull(position)?.let { media ->
                val selectedCount = selectedCount.value ?: 0

                // A single item that fails or passes validation ends the tap here, before any
                // toggle.
                if (validateMedia(listOf(media))) return

                // When items are already chosen, or on a long press, the tap only toggles. A plain
                // first tap toggles the item in and publishes it as the selection right away.
                when {

                    // selected media or
                    // long press gesture => select media with validation
                    selectedCount > 0 || isLongPress -> {
                        toggleSelection(media = media)
                    }

                    //regular select for single item
                    else -> {
                        toggleSelection(media)
                        publishSelection()
                    }
                }

            }
        }
    }


    fun clearSelection() {
        selectedCount.value = 0
        // A new list is assigned instead of clearing in place, so a list already sent through
        // selectedMediaEvents is left as it was.
        selectedMedia = ArrayList()
    }

    fun saveLocally(mediaItems: List<Media>) {
        // An empty page skips the repository call.
        if (mediaItems.isEmpty()) return
        viewModelScope.launch {
            mediaRepository.saveMediaList(mediaItems)
        }
    }

    fun publishSelection() {
        // The whole selection is validated again before it is emitted as a one-shot event.
        if (validateMedia(selectedMedia)) return
        selectedMediaEvents.setValue(selectedMedia)
    }

    fun setAdapter(adapter: MediaLibraryAdapter) {
        this.adapter = adapter
    }

    fun updateMedia(media: Media) {

        //find media to check processing key with selected and replace with new data
        val currentDataSource = getAdapter()?.getDataSource()?.mediaItems ?: return
        // getAdapter passed on the line above, so adapter is initialized here.
        val selectedMediaItems = adapter.getDataSource().selectedMediaPositions
        val mediaItems: MutableList<Media> = currentDataSource.toMutableList()

        // Matches by id, or by processingKey when both items have one, so an item with a different
        // id can still be found through a shared key. A result of -1 means no match, and nothing
        // changes.
        val index = mediaItems
                .indexOfFirst {
                    val idEqual = it.id == media.id
                    val processingKeyNotNull = it.processingKey != null && media.processingKey != null
                    idEqual || (processingKeyNotNull && it.processingKey == media.processingKey)
                }


        if (index != -1) {
            val foundMedia = mediaItems[index]
            with(Helper) { media copyIfNotNull foundMedia }
            // The upload status is set and the item saved inside a coroutine, while the list
            // replacement below happens at once on the calling thread.
            viewModelScope.launch {
                media.uploadStatus = MediaUploadStatus.COMPLETE
                mediaRepository.saveMedia(media)
            }
            // The selected positions are copied so the new source does not share the adapter's
            // list.
            val selectedMediaItemsCopy = selectedMediaItems.toList()
            mediaItems[index] = media
            mutableDataSource.value = DefaultMediaLibraryDataSource(mediaItems, selectedMediaItemsCopy)
        }
    }

    fun addMedia(media: Media) {
        val currentDataSource = getAdapter()?.getDataSource()?.mediaItems
                ?.toList() ?: return
        val adapter = adapter
        // The new item is put first, so every selected position moves down by one: positions 0 and
        // 3 become 1 and 4.
        val selectedMediaItems = adapter.getDataSource().selectedMediaPositions.map { it + 1 }
        val newCurrentList = listOf(media) + currentDataSource
        val selectedMediaItemsCopy = selectedMediaItems.toList()
        mutableDataSource.value = DefaultMediaLibraryDataSource(newCurrentList, selectedMediaItemsCopy)
    }

    fun resetSelection() {
        // Same effect as clearSelection, but the count is read from the new empty list.
        selectedMedia = ArrayList<Media>()
        selectedCount.value = selectedMedia.size
    }


    //region getters setter etc
    fun getAdapter() = if (::adapter.isInitialized) adapter else null

    fun getDataSource() = dataSource
    fun getValidationResult() = validationResult
    fun getErrorMessage() = errorMessage
    fun getFlagEvents() = flagEvents
    fun getSelectedMediaEvents() = selectedMediaEvents
    fun getSelectedCountData() = selectedCountData
    //endregion


    fun fetchMediaItems(
            dataSource: MediaLibraryDataSource = DefaultMediaLibraryDataSource(),
            startDate: Long? = null,
            mediaUsage: MediaUsage
    ) {
        // Nothing is loaded until the active group has a value.
        activeGroup.value?.id?.let { groupId ->
            loadMediaItems(dataSource = dataSource,
                    groupId = groupId,
                    startDate = startDate,
                    filterBy = mediaUsage.value)
        }

    }


    override fun onCleared() {
        // Disposing here stops pending merges from posting a new data source after the view model
        // is cleared.
        disposables.dispose()
        repoActiveGroup.removeObserver(activeGroupObserver)
        super.onCleared()
    }


}
