/*
 * Backs a calendar screen for one social profile. It loads pages of posts through the publish
 * repository, turns each post into a calendar entry with icons and an image url, and exposes
 * pages, entry changes, banners and busy flags as LiveData. Moving an entry calls schedulePost,
 * then emits a Replace change or an undo banner and broadcasts the edit. Post-status broadcasts
 * become Insert or Replace changes. The init block registers a broadcast receiver and a forever
 * account observer, and onCleared removes both; activeAccount must have been set by that observer
 * before any move is scheduled.
 */
package app.posts

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import app.analytics.events.ScheduleViewType
import app.analytics.events.SchedulerTool
import app.calendar.CalendarEntry
import app.calendar.CalendarEntryCluster
import app.calendar.CalendarEntryInsert
import app.calendar.CalendarPage
import app.calendar.CalendarTime
import app.receivers.PostStatusReceiver
import app.utils.Event
import app.utils.asLiveData
import banner.BannerContent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import calendar.PostsDataPage
import calendar.PublishRepository
import calendar.PublishRepository.Outcome
import calendar.PublishRepository.PostOutcome
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.api.errorresume.ErrorType
import com.ralbelia.android.core.api.errorresume.IO
import com.ralbelia.android.core.api.errorresume.InternalServerError
import com.ralbelia.android.core.api.errorresume.LaterNetworkException
import com.ralbelia.android.core.api.errorresume.NoInternet
import com.ralbelia.android.core.api.errorresume.ServerError
import com.ralbelia.android.core.api.errorresume.ServiceUnavailable
import com.ralbelia.android.core.api.errorresume.Timeout
import com.ralbelia.android.core.api.errorresume.TooManyRequests
import com.ralbelia.android.core.bttp.domain.BttpRepository
import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.common.CurrentTimeProvider
import com.ralbelia.android.core.common.SystemCurrentTimeProvider
import com.ralbelia.android.core.constants.PostStatusEvent
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.utils.asEpochSecond
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.draviza.latergramme.R
import notices.VideoPublishStatus
import bundles.BundlePublishableParser

class CalendarViewModel(
    application: Application,
    private var socialProfile: SocialProfile,
    private val calendarPostsRepository: PublishRepository,
    private val broadcastManager: LocalBroadcastManager,
    private val analytics: AnalyticsEventFactory,
    private val socialProfileRepository: SocialProfileRepository,
    private val bttpRepository: BttpRepository,
    private val currentTimeProvider: CurrentTimeProvider = SystemCurrentTimeProvider(),
    private val accountInfoRepository: AccountInfoRepository,
) : AndroidViewModel(application) {

    /**
     * Assigned only by accountObserver when a non-null account arrives. onCalendarEntryMoved reads
     * it, so a move before the first account emission throws UninitializedPropertyAccessException.
     */
    lateinit var activeAccount: Account

    private lateinit var postStatusReceiver: PostStatusReceiver

    private lateinit var accountObserver: Observer<Account?>

    /**
     * Every running page request writes its converted page here. Observers therefore receive each
     * page in turn, not a merged set of pages.
     */
    private val calendarPage = MutableLiveData<CalendarPage>()
    val calendarPageLiveData = calendarPage.asLiveData()

    private val entryChangeEvent = MutableLiveData<Event<EntryChange>>()
    val entryChangeLiveData = entryChangeEvent.asLiveData()

    private val bttpTimes = MutableLiveData<List<BttpTime>>()
    val bttpTimesLiveData = bttpTimes.asLiveData()

    private val snackbarMessage = MutableLiveData<Event<BannerContent>>()
    val snackbarMessageLiveData = snackbarMessage.asLiveData()

    /**
     * Only ever set to true, by the "learn more" action of the banner shown when a move returns
     * Idle.
     */
    private val isSaving = MutableLiveData<Boolean>()

    val isSavingLiveData: LiveData<Boolean>
        get() = isSaving

    private val isMoving = MutableLiveData(false)

    val movingState: LiveData<Boolean> = isMoving.asLiveData()

    /**
     * Counts Loading outcomes not yet matched by Idle across all page flows; isBusy is true while
     * the count is above zero. For example, two pages reporting Loading give 2, and one Idle
     * brings it to 1, so the screen stays busy.
     */
    private val pendingRequestCount = AtomicInteger(0)
    private val isBusy = MutableLiveData(false)

    val busyState: LiveData<Boolean> = isBusy.asLiveData()

    private val selectedEntryPosts = MutableLiveData<Event<List<Publishable>>>()
    val selectedEntryPostsLiveData = selectedEntryPosts.asLiveData()

    private val selectedDate = MutableLiveData<Long>()
    val selectedDateLiveData: LiveData<Long>
        get() = selectedDate

    private val instagramProfile = MutableLiveData<InstagramSocialProfile>()
    val instagramProfileLiveData: LiveData<InstagramSocialProfile>
        get() = instagramProfile

    /**
     * Start times, in millis, of pages whose collection job has not yet completed.
     * requestCalendarPage skips a start already in the set, and the job's completion handler
     * removes it.
     */
    private val pendingPageStarts = mutableSetOf<Long>()

    /**
     * Replace carries the entry to show first and the entry it replaces second. Remove and Insert
     * carry a single entry.
     */
    sealed class EntryChange {
        data class Replace(val newEntry: CalendarEntry, val originalEntry: CalendarEntry) : EntryChange()
        data class Remove(val entry: CalendarEntry) : EntryChange()
        data class Insert(val entry: CalendarEntry) : EntryChange()
    }

    /**
     * The receiver routes local broadcasts to onPostStatusEvent. observeForever is not tied to a
     * lifecycle, so onCleared has to remove the observer again.
     */
    init {
        this.postStatusReceiver = PostStatusReceiver(::onPostStatusEvent)
        this.accountObserver = Observer<Account?> { account: Account? ->
            if (account != null) {
                activeAccount = account
            }
        }
        broadcastManager.registerReceiver(postStatusReceiver, PostStatusEvent.intentFilter)
        accountInfoRepository.activeAccount.observeForever(accountObserver)
    }

    /**
     * Balances increments from Loading against decrements from Idle, so one page finishing does
     * not clear the busy flag while another is still loading.
     */
    private fun updateBusyState(busy: Boolean) {
        val count = if (busy) pendingRequestCount.incrementAndGet()
        else pendingRequestCount.decrementAndGet()
        isBusy.value = count > 0
    }

    /**
     * Broadcasts that the given post was edited.
     */
    private fun notifyPostEdited(post: Publishable) {
        // In this class onPostStatusEvent acts only on "post-processed", so this "post-edited"
        // broadcast causes no entry change here even if this receiver gets it. show_message is
        // false, and the parser adds the post itself to the same bundle.
        val data = Bundle().apply {
            putString("status_code", "post-edited")
            putBoolean("show_message", false)
        }

        BundlePublishableParser(data).putPublishable(post)

        val intent = Intent("post-status-changed").apply {
            putExtras(data)
        }

        broadcastManager.sendBroadcast(intent)
    }

    /**
     * postedOrScheduledTime is in seconds and CalendarTime wants millis, e.g. 1_700_000_000
     * becomes 1_700_000_000_000.
     */
    private fun toCalendarEntry(post: Publishable, refreshedTime: Long): CalendarEntry {
        val timeMillis = TimeUnit.SECONDS.toMillis(post.postedOrScheduledTime)

        // A missing pin status becomes an empty string. The lock check then never calls fromText,
        // and only a status parsed as NoLongerPubliclyAvailable marks the entry as locked.
        val pinStatus = post.metadata?.pinStatus ?: ""
        val isTiktokLocked =
            pinStatus.isNotEmpty() && VideoPublishStatus.fromText(pinStatus) == VideoPublishStatus.NoLongerPubliclyAvailable

        // Only posts with resource items get a top-right icon. The checks run in order, so a post
        // that is both a reel and a carousel shows the reel icon.
        val scheduledPostIcon: Int? = if (!post.resourceItems.isEmpty()) {
            when {
                post.isReel() -> R.drawable.ic_reel_post_pin
                post.isCarousel() -> R.drawable.ic_multi_post_18px
                post.isSingleVideo() -> R.drawable.ic_videocam_white
                else -> null
            }
        } else null

        // The TikTok lock wins over every other case, even for posts without resource items. After
        // that come, in order: drafts, stories (which get no icon), auto-publish posts with
        // platform errors, and scheduled posts. Scheduled posts that are auto-publish or on
        // Twitter, Facebook or LinkedIn get the auto-publish icon, and any other scheduled post
        // gets the notification icon.
        val publishStatusIndicatorIcon: Int? = when {
            isTiktokLocked -> R.drawable.ic_tiktok_lock
            !post.resourceItems.isEmpty() -> {
                when {
                    post.metadata?.isDraft == true -> R.drawable.ic_draft_post
                    post.isInstagramStory() -> null
                    post.isAutoPublish && post.hasPlatformErrors() -> R.drawable.ic_auto_publish_error
                    post.isScheduled() && post.isAutoPublish -> R.drawable.ic_auto_publish_light
                    post.isScheduled() && post.isTwitter() -> R.drawable.ic_auto_publish_light
                    post.isScheduled() && post.isFacebook() -> R.drawable.ic_auto_publish_light
                    post.isScheduled() && post.isLinkedIn() -> R.drawable.ic_auto_publish_light
                    post.isScheduled() -> R.drawable.ic_notification_light
                    else -> null
                }
            }

            else -> null
        }

        // Videos fall back to an empty url instead of their media url
        val fallbackUrl = if (!post.isVideo()) post.mediaUrl() else ""

        // Tries the small thumbnail, then the low resolution, then the fallback, and ends at an
        // empty string when all are null.
        @Suppress("ComplexCondition") val mediaUrl =
            post.thumbnails?.small?.url ?: post.resolutions?.low?.url ?: fallbackUrl ?: ""

        // A caption is set only for posts without resource items. Only scheduled posts are
        // enabled.
        return CalendarEntry(
            id = post.identifier,
            time = CalendarTime.fromMillis(timeMillis),
            imageUrl = mediaUrl,
            refreshTime = refreshedTime,
            enabled = post.isScheduled(),
            iconTopLeft = publishStatusIndicatorIcon,
            iconTopRight = scheduledPostIcon,
            caption = if (post.resourceItems.isEmpty()) post.getCaption() else null,
            createdAt = post.createdTime,
            isDraft = post.metadata?.isDraft ?: false
        )
    }

    /**
     * Mapping runs on the IO dispatcher. The page bounds go from seconds to millis, and every
     * entry shares the page's refreshedTime.
     */
    private suspend fun transformToCalendarPage(dataPage: PostsDataPage): CalendarPage {
        return withContext(Dispatchers.IO) {
            val entries = dataPage.posts.map { toCalendarEntry(it, dataPage.refreshedTime) }
            CalendarPage(
                startTime = TimeUnit.SECONDS.toMillis(dataPage.startTime),
                endTime = TimeUnit.SECONDS.toMillis(dataPage.endTime),
                entries = entries,
                refreshTime = dataPage.refreshedTime,
            )
        }
    }

    /**
     * Puts the type-specific message from errorMessage into the fetch_posts_error string.
     */
    private fun fetchErrorMessage(exception: LaterNetworkException): String {
        return getApp().getString(R.string.fetch_posts_error, errorMessage(exception.type))
    }

    /**
     * Cancelled maps to the locked-post text, Skipped to the schedule-in-past text and Loading to
     * the generic error. Any outcome not listed, such as Success, gives an empty string.
     */
    private fun postErrorMessage(result: PostOutcome): String {
        return when (result) {
            PostOutcome.Cancelled -> getApp().getString(R.string.reschedule_error_post_locked)
            PostOutcome.Skipped -> getApp().getString(R.string.message_schedule_in_past)
            is PostOutcome.RemoteError -> errorMessage(result.exception.type)
            PostOutcome.Loading -> getApp().getString(R.string.unexpected_error_message)
            else -> ""
        }
    }

    /**
     * ServerError and InternalServerError share one message, and any type not listed gets the
     * generic error text.
     */
    private fun errorMessage(type: ErrorType): String {
        return when (type) {
            IO -> getApp().getString(R.string.io_error_message)
            Timeout -> getApp().getString(R.string.timeout_error_message)
            NoInternet -> getApp().getString(R.string.no_internet_error_message)
            ServerError, InternalServerError -> getApp().getString(R.string.server_error_error_message)
            ServiceUnavailable -> getApp().getString(R.string.service_unavailable_error_message)
            TooManyRequests -> getApp().getString(R.string.io_error_to_many_requests)
            else -> getApp().getString(R.string.unexpected_error_message)
        }
    }

    private fun getApp() = getApplication<Application>()

    /**
     * isMoving stays true until the coroutine finishes. The new time goes to schedulePost in epoch
     * seconds. On Success, a drag emits Replace(new, original). Any other move shows an undo
     * banner whose action calls this method with the entries swapped and fromDrag true, so undo
     * ends in a Replace with no second banner. On Idle the entry is put back and an upgrade banner
     * appears. On other outcomes the entry is put back only when the move was not a drag, and an
     * error dialog follows.
     */
    fun onCalendarEntryMoved(newEntry: CalendarEntry, originalEntry: CalendarEntry,
                             fromDrag: Boolean = false) {
        isMoving.value = true

        viewModelScope.launch {
            val result = calendarPostsRepository
                .schedulePost(socialProfile, newEntry.id, newEntry.time.timeInMillis.asEpochSecond(), activeAccount)

            when (result) {
                is PostOutcome.Success -> {
                    if (fromDrag) {
                        entryChangeEvent.value = Event(EntryChange.Replace(newEntry, originalEntry))
                    } else {
                        val undoClickListener = View.OnClickListener {
                            onCalendarEntryMoved(originalEntry, newEntry, true)
                        }
                        snackbarMessage
                            .value = Event(BannerContent.ActionBanner(
                            getApp().getString(R.string.post_rescheduled),
                                getApp().getString(R.string.undo), undoClickListener))
                    }
                    notifyPostEdited(result.post)
                }

                is PostOutcome.Idle -> {
                    entryChangeEvent.value = Event(EntryChange.Replace(originalEntry, newEntry))
                    snackbarMessage
                        .value = Event(BannerContent.ActionBanner(
                        getApp().getString(R.string.upgrade_draft_post_reschedule),
                            getApp().getString(R.string.learn_more),
                            View.OnClickListener { isSaving.value = true }
                        )
                    )
                }

                else -> {
                        if (!fromDrag) entryChangeEvent
                            .value = Event(EntryChange.Replace(originalEntry, newEntry))

                    snackbarMessage.value = Event(BannerContent.MessageDialogConfig(postErrorMessage(result)))
                }
            }

            isMoving.value = false
        }
    }

    /** Refreshes the account and posts in the given [currentPages]. */
    fun onCalendarRefreshClicked(currentPages: List<LongRange>) {
        viewModelScope.launch {
            calendarPostsRepository.fetchAccount()

            currentPages.forEach {
                val start = it.first
                val end = it.last

                requestCalendarPage(start, end)
            }
        }
    }

    /**
     * Ignores posts with no profile id or another profile's id. The new entry uses the current
     * time as its refresh time.
     */
    internal fun onPostStatusEvent(postStatus: PostStatusReceiver.PostStatus) {
        val (status, post) = postStatus
        val socialProfileId = post.socialProfileId

        if (socialProfileId == null || socialProfileId != socialProfile.id) {
            return
        }
        val now = currentTimeProvider.getCurrentTimeMillis()
        val entry = toCalendarEntry(post, now)

        when(status) {

            "post-processed" -> {
                // The stored copy is read before updatePost so the comparison is against the old
                // version. No stored post means Insert, a differing entry means Replace(new,
                // previous), and an equal entry emits nothing.
                viewModelScope.launch {
                    val previous = calendarPostsRepository.getPost(socialProfile, post.identifier)?.let {
                        toCalendarEntry(it, now)
                    }
                    calendarPostsRepository.updatePost(socialProfile, post)

                    if (previous == null) {
                        // it's new
                        entryChangeEvent.value = Event(EntryChange.Insert(entry))
                    } else if (previous != entry) {
                        // The entries are different
                        entryChangeEvent.value = Event(EntryChange.Replace(entry, previous))
                    }
                }
            }
        }
    }

    /**
     * Refreshes only the account; pages are not reloaded here.
     */
    fun onResume() {
        viewModelScope.launch {
            calendarPostsRepository.fetchAccount()
        }
    }

    /**
     * An update for a different profile id is ignored. Calls made after this one use the new
     * object, but page jobs already running keep the flow they started with.
     */
    fun onSocialProfileUpdated(socialProfile: SocialProfile) {
        // Update the active social profile
        if (this.socialProfile.id == socialProfile.id) {
            this.socialProfile = socialProfile
        }
    }

    /**
     * Only the start time is the de-duplication key. Requesting (1000, 2000) and then (1000, 5000)
     * while the first flow is still being collected ignores the second request. The job is created
     * lazily, the completion handler is attached, and then it is started; the start leaves the set
     * only when the flow completes or the scope is cancelled.
     */
    fun requestCalendarPage(startMs: Long, endMs: Long) {
        if (!pendingPageStarts.add(startMs)) return

        val job = viewModelScope.launch(start = CoroutineStart.LAZY) {
            val startTime = TimeUnit.MILLISECONDS.toSeconds(startMs)
            val endTime = TimeUnit.MILLISECONDS.toSeconds(endMs)

            // Bounds are passed in seconds, together with the "all" filter.
            val flow = calendarPostsRepository
                .observeVersions(socialProfile.id, startTime, endTime, "all")

            flow.collect {
                when(it) {
                    is Outcome.Success -> {
                        calendarPage.value = transformToCalendarPage(it.value)
                    }

                    is Outcome.RemoteError -> {
                        val message = fetchErrorMessage(it.exception)
                        snackbarMessage.value = Event(BannerContent.MessageDialogConfig(message))
                    }

                    Outcome.Loading -> {
                        updateBusyState(true)
                    }

                    Outcome.Idle -> {
                        updateBusyState(false)
                    }
                }
            }
        }

        job.invokeOnCompletion {
            pendingPageStarts.remove(startMs)
        }

        job.start()
    }

    /**
     * Sends two events for each call: the area time in calendar view, and the best-time-to-post
     * area view.
     */
    fun trackCalendarEvent(entryTime: Long) {
        analytics.trackAreaTime(ScheduleViewType.CALENDAR.value, entryTime).send()
        analytics.trackAreaViewed(SchedulerTool.BEST_TIME_TO_POST.value).send()
    }

    fun trackCalendarSetting() {
        analytics.trackListOpened(true).send()
    }

    /**
     * The report flow is mapped with flatMapLatest onto the data flow for its latest report value.
     * A null value gives an empty flow, so nothing is emitted. Errors and Loading are re-wrapped
     * into the target result type, and only Success updates bttpTimes.
     */
    fun fetchBestTimesToPost() {
        val socialId = socialProfile.id.toString()
        viewModelScope.launch {
            val res = bttpRepository.getBttpReport(socialId)
            res.flatMapLatest<RepositoryRemoteResult<String?>, RepositoryRemoteResult<List<BttpTime>>> {
                when(it) {
                    is RepositoryRemoteResult.Success -> {
                        it.value?.let { reportPoint ->
                            bttpRepository.getBttpData(reportPoint)
                        } ?: flowOf()
                    }

                    is RepositoryRemoteResult.Error -> flowOf(RepositoryRemoteResult.Error(it.remoteError))
                    is RepositoryRemoteResult.Loading<*> -> flowOf(RepositoryRemoteResult.Loading(it.data))
                }
            }.collect {
                if (it is RepositoryRemoteResult.Success) {
                    bttpTimes.value = it.value
                }
            }
        }
    }

    /**
     * The profile id is read once, before launch. collectLatest pushes every emitted profile to
     * the LiveData.
     */
    fun fetchIGSocialProfile() {
        val profileId = socialProfile.id.toLong()
        viewModelScope.launch {
            socialProfileRepository.getInstagramSocialProfile(profileId)
                .collectLatest {
                    instagramProfile.value = it
                }
        }
    }

    /**
     * Removes the forever observer and unregisters the receiver that init set up, so neither keeps
     * referring to this ViewModel after it is cleared.
     */
    override fun onCleared() {
        accountInfoRepository.activeAccount.removeObserver(accountObserver)
        super.onCleared()
        broadcastManager.unregisterReceiver(postStatusReceiver)
    }

    fun getSocialProfile() = socialProfile

    /**
     * A post that can no longer be found produces the generic error dialog instead of a selection.
     */
    fun onCalendarEntryClicked(entry: CalendarEntry) {
        viewModelScope.launch {
            val post = calendarPostsRepository.getPost(socialProfile, entry.id)
            if (post == null) {
                snackbarMessage.value = Event(BannerContent.MessageDialogConfig(getApp().getString(R.string.unexpected_error_message)))
            } else {
                selectedEntryPosts.value = Event(listOf(post))
            }
        }
    }

    /**
     * Ids that are not found are dropped, e.g. a cluster of three with one missing selects two
     * posts. The error appears only when none are found.
     */
    fun onCalendarEntryClusterClicked(entryCluster: CalendarEntryCluster) {
        viewModelScope.launch {
            val posts = entryCluster.cluster.mapNotNull {
                calendarPostsRepository.getPost(socialProfile, it.id)
            }

            if (posts.isEmpty()) {
                snackbarMessage.value = Event(BannerContent.MessageDialogConfig(getApp().getString(R.string.unexpected_error_message)))
            } else {
                selectedEntryPosts.value = Event(posts)
            }
        }
    }

    /**
     * Only stores the insert time for observers; nothing is scheduled here.
     */
    fun onCalendarEntryInserted(insert: CalendarEntryInsert) {
        selectedDate.value = insert.timeInMillis
    }

    /**
     * Builds the ViewModel for a given profile and supplies the remaining constructor
     * dependencies.
     */
    interface ViewModelAssistedFactory {
        fun create(socialProfile: SocialProfile): CalendarViewModel
    }

    companion object {

        /**
         * The requested modelClass is not checked. Because the cast is unchecked, a mismatch shows
         * up only where the result is used as that class.
         */
        fun createFactory(factory: ViewModelAssistedFactory, socialProfile: SocialProfile): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {

                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return factory.create(socialProfile) as T
                }
            }
        }
    }
}
