/*
 * Holds the state of a media library screen: a list of media plus the positions of selected items,
 * kept in one LiveData that each change replaces with a new DefaultMediaLibraryDataSource. Pages
 * are fetched through the repository as a coroutine Flow and debounced. Each page is appended to
 * the passed data source on an Rx computation thread and saved to the local media store. Edits
 * such as add, update, remove and used-in-count changes rebuild the list and shift selected
 * positions to match. Taps go through a selection state machine (action mode, single-item mode) or
 * through media restriction checks that raise dialog events before a media item is opened or a
 * post is started. Results reach the view as Event-wrapped LiveData for loading, errors, selection
 * actions, dialogs, opened media and post start, and Rx subscriptions are disposed when the
 * ViewModel is cleared.
 */
package me.draviza.latergramme.mvvm.media.library.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import app.analytics.events.StartedSchedulingPostFromAreaEvent
import app.lifecycle.liveDataOf
import app.livedata.CombinedLiveData
import app.network.gson.GsonProvider
import onboarding.OnBoardingPrefs
import app.ui.action.ActionState
import app.upload.filter.FilterStatus
import app.utils.Event
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.account.domain.MediaFilterQuery
import com.ralbelia.android.core.account.domain.MediaLibraryRepository
import com.ralbelia.android.core.account.model.ListMediaItemsResponse
import com.ralbelia.android.core.api.ErrorEnvelop
import com.ralbelia.android.core.data.DefaultMediaLibraryDataSource
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.media.domain.MediaRepository
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.android.core.scheduler.RxScheduler
import com.ralbelia.android.core.utils.Helper
import com.ralbelia.android.core.utils.distinct
import com.ralbelia.android.core.utils.map
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class MediaLibraryViewModel(
    private val mediaLibraryRepository: MediaLibraryRepository,
    private val scheduler: RxScheduler,
    private val accountRepo: AccountInfoRepository,
    private val postDraftRepo: DraftRepository,
    private val onBoardingPrefs: OnBoardingPrefs,
    private val analyticsFactory: AnalyticsEventFactory,
    private val mediaRepository: MediaRepository
) : ViewModel() {

    /**
     * Collects the Rx subscriptions from page merges and used-in-count updates, so onCleared can
     * dispose them and no late result writes to the list after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Current list and selection. Writers set a new DefaultMediaLibraryDataSource instead of
     * changing the old one. Null means no page has been delivered yet; taps are then ignored or
     * only logged.
     */
    private val mediaLibraryDataSource = MutableLiveData<MediaLibraryDataSource?>()

    /**
     * True while multi-select action mode is on. It is set by the first toggle outside single-item
     * mode, and cleared on a first page, when the selection empties, or by clearSelection.
     */
    private var actionMode: Boolean = false
    /**
     * Set from outside through setSingleItemSelection. While true, a toggle replaces the selection
     * with the tapped position and no action events are sent.
     */
    private var singleItemSelected: Boolean = false

    // live data to coordinate
    private val errorMessage = MutableLiveData<Event<String?>>()
    private val loading = MutableLiveData<Event<Boolean>>()
    private val actionLiveData = MutableLiveData<Event<ActionState>>()
    private val errorEnvelop = MutableLiveData<Event<ErrorEnvelop>>()
    private val postLiveData = MutableLiveData<Event<Unit>>()
    private val mediaLiveData = MutableLiveData<Event<Media>>()
    private val dialogLiveData = MutableLiveData<Event<FilterStatus>>()

    private val hasItemsLiveData = lazy {
        mediaLibraryDataSource.map {
            (it != null) && !it.isEmpty
        }
    }

    private val hasItemsDistinctLiveData = lazy {
        CombinedLiveData(
            getHasItemsLiveData(),
            liveDataOf(onBoardingPrefs.onBoardingState())
        ).distinct().map { Event(it) }
    }

    val errorLiveData: MutableLiveData<Event<String?>> get() = errorMessage

    val isActionMode: Boolean get() = actionMode

    val isSingleItemSelection: Boolean get() = singleItemSelected

    private fun getHasItemsLiveData(): LiveData<Boolean> {
        return hasItemsLiveData.value
    }

    private fun hasMediaWithoutImage(mediaItems: List<Media>): Boolean {
        return mediaItems.any { it.imageUrl.isNullOrEmpty() }
    }

    private fun hasVideoTranscoding(mediaItems: List<Media>): Boolean {
        return mediaItems.any { it.isVideoTranscoding }
    }

    private fun hasLocalMedia(mediaItems: List<Media>): Boolean {
        return mediaItems.any { it.isLocal }
    }

    private fun hasUncreatedUrls(mediaItems: List<Media>): Boolean {
        return mediaItems.any { !it.areUrlsCreated }
    }

    private fun showLoading() {
        loading.value = Event(true)
    }

    private fun hideLoading() {
        loading.value = Event(false)
    }

    /**
     * Only the message reaches the view, so it is null when the throwable carries none.
     */
    private fun postError(error: Throwable) {
        errorMessage.value = Event(error.message)
    }

    /**
     * Stores fetched items through the media repository in a coroutine that is not awaited. An
     * empty page is skipped, so no write is started.
     */
    private fun saveLocally(mediaItems: List<Media>) {
        if (mediaItems.isEmpty()) return
        viewModelScope.launch { mediaRepository.saveMediaList(mediaItems) }
    }

    fun onMediaItemsLoaded(
        dataSource: MediaLibraryDataSource,
        response: ListMediaItemsResponse,
        firstPage: Boolean
    ) {
        // A first page turns action mode off and is still merged. A later page with no items
        // changes nothing, so paging past the end leaves the list and selection as they are.
        if (firstPage) {
            actionMode = false
        } else if (response.mediaItems.isEmpty()) {
            return
        }

        // The merge runs on the computation thread and its result is applied on the main thread,
        // where setting a LiveData value is allowed.
        mergeMediaItems(dataSource, response)
            .subscribeOn(scheduler.computationThread)
            .observeOn(scheduler.mainThread)
            .subscribe(
                { onMediaItemsMerged(dataSource, this, it) },
                { onMediaItemsMergeError(this, it) }
            ).also { disposables.add(it) }
    }

    fun fetchMediaItems(
        dataSource: MediaLibraryDataSource = DefaultMediaLibraryDataSource(),
        groupId: Int,
        filterBy: MediaUsage = MediaUsage.All,
        labels: List<Label> = emptyList(),
        startDate: Long? = null
    ) {
        // While the latest loading event holds true, a new request is dropped, so a second fetch
        // cannot start before the first finishes; hideLoading is what lets the next one through.
        if (loading.value?.peekContent() == true) return

        fetchMediaItemsInternal(
            dataSource,
            groupId,
            filterBy.value,
            labels.map { it.id }, // List<Int> of selectedLabelIds
            startDate
        )
    }

    fun onMediaItemClick(
        position: Int,
        media: Media
    ) {
        // With action or single-item mode on, a tap toggles the selection. Otherwise the tapped
        // media opens only if it passes checkMediaRestrictions. Without a data source the tap only
        // logs a warning.
        mediaLibraryDataSource.value?.let {
            if (isActionMode || isSingleItemSelection) {
                toggleSelection(it, position)
            } else {
                handleSingleMedia(media)
            }
        }
            ?: timber.log.Timber.w(
                "[no media library data source] [actionMode = %b, singleItemSel = %b]",
                *arrayOf(isActionMode, isSingleItemSelection)
            )
    }

    fun onSingleItemClick(position: Int) {
        // Ignored while action mode is on, when there is no active account, or when that account
        // is on a free plan. Otherwise the position is toggled like any other selection.
        if (actionMode) return

        val account = accountRepo.activeAccount.value

        if (account == null) {
            return
        } else if (account.isFreePlan) {
            return
        }

        mediaLibraryDataSource.value?.let {
            toggleSelection(it, position)
        }
    }

    fun removeMedia(
        dataSource: MediaLibraryDataSource,
        media: Media
    ) {
        removeMediaItems(dataSource, listOf(media))
    }

    fun removeMediaItems(
        dataSource: MediaLibraryDataSource,
        listOfMediaToRemove: List<Media>
    ) {
        // Selected positions index into this original list, so it is kept unchanged while the
        // copies are edited.
        val mediaItems = dataSource.mediaItems
        val selectedMediaPositions = dataSource.selectedMediaPositions

        val updatedMediaItems = mediaItems.toMutableList()
        val updatedSelectedMediaPositions = selectedMediaPositions.toMutableList()

        listOfMediaToRemove.forEach { media ->
            updatedMediaItems.removeAll { it.id == media.id }
            // Removal is by id, so every entry sharing that id goes. Example: items [a, b, c, d]
            // with selection [1, 3]; removing a drops no selected position, then the loop below
            // turns 1 into 0 and 3 into 2, matching [b, c, d].
            updatedSelectedMediaPositions.removeAll { mediaItems[it].id == media.id }
        }
        // Remaining positions move down by the number of removed items that sat before them.
        for (s in updatedSelectedMediaPositions.indices) {
            val p = updatedSelectedMediaPositions[s]
            updatedSelectedMediaPositions[s] = p - (0 until p).count { i -> listOfMediaToRemove.any { it.id == mediaItems[i].id } }
        }

        // The new list is published before the database delete starts, so the screen does not wait
        // for storage.
        mediaLibraryDataSource.value = DefaultMediaLibraryDataSource(
            updatedMediaItems,
            updatedSelectedMediaPositions
        )

        deleteFromDb(listOfMediaToRemove)
    }

    fun setSingleItemSelection(selected: Boolean) {
        singleItemSelected = selected
    }

    fun startPost(list: List<Media>) {
        // Returns without a post event if a restriction check blocks the items; that check may
        // raise a dialog event instead.
        if (checkMediaRestrictions(list)) return

        analyticsFactory.trackAreaOpened(StartedSchedulingPostFromAreaEvent.Companion.SchedulingArea.LONG_TAP).send()
        postDraftRepo.setScheduledItems(list)
        // A single item gives its default caption. Several items, or a single one with no default
        // caption, give an empty caption.
        postDraftRepo.setCaption(list.singleOrNull()?.defaultCaption ?: "")
        // Sent only after the draft repository holds the chosen items and caption.
        postLiveData.value = Event(Unit)
    }

    fun updateMedia(media: Media, dataSource: MediaLibraryDataSource) {
        val mediaItems = dataSource.mediaItems
        val selectedMediaPositions = dataSource.selectedMediaPositions

        val updatedMediaItems = mediaItems.toMutableList()
        // A match is the same id or, when both sides carry a processing key, the same key. Media
        // with no match is not added and nothing is published.
        val matchingIndex = updatedMediaItems.indexOfFirst {
            it.id == media.id ||
                    it.processingKey != null && media.processingKey != null &&
                    it.processingKey == media.processingKey
        }
        if (matchingIndex != -1) {
            // Fields that are null on the incoming media are filled from the existing entry: a new
            // copy takes the existing entry's fields, then the incoming non-null ones over them. The
            // copy is then saved and stored in place, so selected positions stay valid.
            val merged = Media().also { with(Helper) { it copyIfNotNull updatedMediaItems[matchingIndex]; it copyIfNotNull media } }
            // The merged copy is saved in a coroutine that is not awaited, while the list below is
            // updated right away.
            viewModelScope.launch { mediaRepository.saveMedia(merged) }
            val updatedSelectedMediaPositions = selectedMediaPositions.toList()
            updatedMediaItems[matchingIndex] = merged
            mediaLibraryDataSource.value = DefaultMediaLibraryDataSource(
                updatedMediaItems,
                updatedSelectedMediaPositions
            )
        }
    }

    fun addMedia(dataSource: MediaLibraryDataSource, media: Media) {
        val mediaItems = dataSource.mediaItems.toList()
        val selectedMediaPositions = dataSource.selectedMediaPositions.toList()

        // New media goes to the front. Selected positions are shifted by one.
        val updatedMediaItems = listOf(media) + mediaItems
        // Example: selection [0, 2] becomes [1, 3], since each old item moved one place back.
        val updatedSelectedMediaPositions = selectedMediaPositions.map { it + 1 }

        mediaLibraryDataSource.value = DefaultMediaLibraryDataSource(
            updatedMediaItems,
            updatedSelectedMediaPositions
        )
    }

    fun addUsedInCount(dataSource: MediaLibraryDataSource, listOfPostMediaItemIds: List<Int>, postId: Int) {
        // Items whose id is in the given list each get a copy with the post id added, built off
        // the main thread. The result replaces the list and the selection is kept, since positions
        // do not change. Errors are only logged.
        updateMediaById(dataSource.mediaItems, listOfPostMediaItemIds) { media ->
            copyThenAddPostId(postId, media)
        }.subscribe(
            { updateMediaItemsSource(this, dataSource, it) },
            { onAddUsedInCountError(this, it) }
        ).also { disposables.add(it) }
    }

    fun clearSelection(dataSource: MediaLibraryDataSource) {
        // Single-item mode is left as it is. Only the action mode flag and the selected positions
        // are reset before ClearAction is sent.
        actionMode = false

        val updatedMediaItems = dataSource.mediaItems.toList()

        mediaLibraryDataSource.value = DefaultMediaLibraryDataSource(
            updatedMediaItems,
            emptyList()
        )

        actionLiveData.value = Event(ActionState.ClearAction)
    }

    private fun handleSingleMedia(media: Media) {
        val mediaItems = listOf(media)

        // Opening a media item goes through the same checks as starting a post. The media event is
        // sent only when no check blocks it.
        if (checkMediaRestrictions(mediaItems)) return

        mediaLiveData.value = Event(media)
    }

    // region RxJava Impl

    // ---> Start (helper functions) Media items merger
    private fun mergeMediaItems(
        dataSource: MediaLibraryDataSource,
        response: ListMediaItemsResponse
    ): Observable<List<Media>> {
        // the merge runs when the result is subscribed to
        return Observable.defer {
            // The list is built from the data source passed to onMediaItemsLoaded, not from the
            // current LiveData value, so new items follow whatever that data source held.
            val currMediaItems = dataSource.mediaItems
            // Example: 20 current items plus a page of 20 give 40, with the new ones at indices 20
            // to 39.
            val updatedMediaList = currMediaItems + response.mediaItems
            Observable.just(updatedMediaList)
        }
    }

    private fun onMediaItemsMerged(
        dataSource: MediaLibraryDataSource,
        model: MediaLibraryViewModel,
        updatedMediaItems: List<Media>
    ) {
        // Selected positions are kept as they were, because appending leaves the indices of
        // earlier items unchanged.
        val updatedDataSource = DefaultMediaLibraryDataSource(
            updatedMediaItems,
            dataSource.selectedMediaPositions
        )
        model.mediaLibraryDataSource.value = updatedDataSource
    }

    private fun onMediaItemsMergeError(
        model: MediaLibraryViewModel,
        throwable: Throwable
    ) {
        // Failures are only logged, with a tag naming the class. The list and loading state are
        // not touched here.
        ExceptionHelper.log(
            throwable,
            "${model::class.java.canonicalName}:mediaItemOnSuccess"
        )
    }

    // ---> Start (helper functions) add post id to media
    private fun updateMediaById(
        mediaItems: List<Media>,
        mediaIds: List<Int>,
        mutate: (Media) -> Media
    ): Single<List<Media>> {
        // The ids are mapped on the computation thread and delivered on the main thread, so the
        // success callback in addUsedInCount can write the LiveData.
        return Single.just(mediaIds)
            .map { ids -> updateMatchingMedia(mediaItems, mutate, ids) }
            .subscribeOn(scheduler.computationThread)
            .observeOn(scheduler.mainThread)
    }

    private fun updateMatchingMedia(
        mediaItems: List<Media>,
        mutate: (Media) -> Media,
        mediaIds: List<Int>
    ): List<Media> {
        // A set makes each lookup constant time. An item with a null id maps to -1. Example: ids
        // [4, 9] with items whose ids are 4, 5 and 9 update the first and third and return the
        // second unchanged.
        val idsSet = mediaIds.toSet()
        return mediaItems.map { item ->
            val shouldUpdate = idsSet.contains(item.id?.toInt() ?: -1)
            when (shouldUpdate) {
                true -> mutate(item)
                else -> item
            }
        }
    }

    // ---> Start (helper functions) Update media library internally
    private fun updateMediaItemsSource(
        model: MediaLibraryViewModel,
        dataSource: MediaLibraryDataSource,
        updatedMediaItems: List<Media>
    ) {
        // update data source with updated media object with usedInCount value changed
        model.mediaLibraryDataSource.value = DefaultMediaLibraryDataSource(
            updatedMediaItems,
            dataSource.selectedMediaPositions
        )
    }

    private fun onAddUsedInCountError(
        model: MediaLibraryViewModel,
        throwable: Throwable
    ) {
        ExceptionHelper.log(
            throwable,
            "${model::class.java.canonicalName}:addUsedInCount"
        )
    }

    // region Private Helper Functions
    private fun toggleSelection(dataSource: MediaLibraryDataSource, position: Int) {
        // returns if the item is a local media
        val items = listOf(dataSource.mediaItems[position])
        // Local media cannot be selected. handleLocalMedia raises the skipped dialog and the
        // selection stays as it was.
        if (handleLocalMedia(items)) return

        val mediaItems = dataSource.mediaItems
        val oldSelection = dataSource.selectedMediaPositions
        val foundSelectedMedia = oldSelection.find { it == position }

        // Outside single-item mode the tapped position is added or removed; in single-item mode it
        // replaces the whole selection. Example: selection [2, 5] and a tap on 5 give [2]; a tap
        // on 7 gives [2, 5, 7].
        val selection = when {
            !singleItemSelected -> {
                if (foundSelectedMedia != null) {
                    oldSelection.filter { it != position }
                } else {
                    oldSelection + position
                }
            }
            else -> listOf(position)
        }

        val updatedDataSource = DefaultMediaLibraryDataSource(mediaItems, selection)
        mediaLibraryDataSource.value = updatedDataSource

        // Action events follow only multi-select. The first toggle turns action mode on and sends
        // StartAction, later toggles send the new count, and emptying the selection ends action
        // mode with ClearAction.
        if (!singleItemSelected) {
            when {
                actionMode -> {
                    when {
                        selection.isEmpty() -> {
                            actionMode = false
                            actionLiveData.value = Event(ActionState.ClearAction)
                        }
                        else -> actionLiveData.value = Event(ActionState.CountAction(updatedDataSource.selectedItemCount))
                    }
                }
                else -> {
                    actionMode = true
                    actionLiveData.value = Event(ActionState.StartAction)
                }
            }
        }
    }

    /**
     * Returns true when the items may not be used. Checks run in order and the first hit wins.
     * Local media shows the skipped dialog and items whose URLs are not created block with no
     * dialog. Transcoding video shows the failed dialog, and media without an image URL shows the
     * passed dialog.
     */
    private fun checkMediaRestrictions(mediaItems: List<Media>): Boolean {
        when {
            handleLocalMedia(mediaItems) -> return true
            hasUncreatedUrls(mediaItems) -> return true
            hasVideoTranscoding(mediaItems) -> {
                dialogLiveData.value = Event(FilterStatus.FailedStatus)
                return true
            }
            hasMediaWithoutImage(mediaItems) -> {
                dialogLiveData.value = Event(FilterStatus.PassedStatus)
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Shared by selection and the restriction checks, so local media gets the same skipped dialog
     * on both paths.
     */
    private fun handleLocalMedia(mediaItems: List<Media>): Boolean {
        if (hasLocalMedia(mediaItems)) {
            dialogLiveData.value = Event(FilterStatus.SkippedStatus)
            return true
        }
        return false
    }

    private fun buildFilterQuery(
        groupId: Int,
        startDate: Long?,
        filterBy: String
    ): MutableMap<String, String> {

        return MediaFilterQuery()
            .setGroupId(groupId)
            .setFilterBy(filterBy)
            .setStartDate(startDate)
            .build()
    }

    private fun fetchMediaItemsInternal(
        dataSource: MediaLibraryDataSource,
        groupId: Int,
        filterBy: String,
        selectedLabelIds: List<Int>,
        startDate: Long?
    ) {
        // A null start date marks the first page. That flag later turns action mode off in
        // onMediaItemsLoaded.
        val firstTime = startDate == null

        // Set before the request so the guard in fetchMediaItems drops repeat calls until a
        // success or an error hides it.
        showLoading()

        val query = buildFilterQuery(
            groupId,
            startDate,
            filterBy
        )

        viewModelScope.launch {
            mediaLibraryRepository
                .fetchMediaItems(query, selectedLabelIds)
                .debounce(300)
                .collect {
                    when (it) {
                        is RepositoryRemoteResult.Success -> {
                            onMediaItemsLoaded(dataSource, it.value, firstTime)
                            // Only the new page is saved, not the merged list.
                            saveLocally(it.value.mediaItems)
                            hideLoading()
                        }
                        is RepositoryRemoteResult.Error -> {
                            postError(it.remoteError.throwable)
                            hideLoading()
                        }
                        is RepositoryRemoteResult.Loading<*> -> Unit
                    }
                }
        }
    }

    val selectionLiveData: MutableLiveData<Event<ActionState>>
        get() = actionLiveData

    /**
     * Observers get each change to the list and selection, since each writer sets a fresh value
     * here.
     */
    val mediaLibraryDataSourceLiveData: MutableLiveData<MediaLibraryDataSource?>
        get() = mediaLibraryDataSource

    val errorEnvelopLiveData: MutableLiveData<Event<ErrorEnvelop>>
        get() = errorEnvelop

    val dialog: MutableLiveData<Event<FilterStatus>>
        get() = dialogLiveData

    val postClickLiveData: MutableLiveData<Event<Unit>>
        get() = postLiveData

    val mediaLiveDataEvent: MutableLiveData<Event<Media>>
        get() = mediaLiveData

    val loadingLiveData: MutableLiveData<Event<Boolean>>
        get() = loading

    /**
     * Called for each matching item in addUsedInCount, on the computation thread. It returns a
     * copy with postId added and leaves oldItem as it was.
     */
    private fun copyThenAddPostId(
        postId: Int,
        oldItem: Media
    ): Media {
        val gson = GsonProvider.getInstance().gson
        // make a copy to avoid mutating original reference of old data source
        val newItem = gson.fromJson(gson.toJson(oldItem), Media::class.java)
        newItem.addPostId(postId)
        return newItem
    }

    private fun deleteFromDb(listOfMediaToRemove: List<Media>) {
        // Runs in viewModelScope without being awaited. The list on screen was already updated by
        // removeMediaItems.
        viewModelScope.launch {
            mediaRepository.deleteBulkMedia(listOfMediaToRemove)
        }
    }

    // endregion

    override fun onCleared() {
        // Disposing stops pending Rx merges and used-in-count updates from writing after clearing.
        // Coroutines started in viewModelScope are cancelled by the framework.
        disposables.dispose()
        super.onCleared()
    }
}
