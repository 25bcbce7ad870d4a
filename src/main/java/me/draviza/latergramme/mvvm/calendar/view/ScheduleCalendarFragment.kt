/*
 * Shows a posting calendar and a bottom sheet listing one day's posts, and turns taps into
 * navigation through callbacks that the host activity supplies. The calendar view model publishes
 * LiveData streams for calendar pages, entry changes, best-time slots, the selected day's posts,
 * the busy state, messages and upgrade prompts. onActivityCreated observes each stream against the
 * view lifecycle, and each handler updates the calendar, the progress bar or the sheet. Opening a
 * post from the sheet is deferred: the listener stores the post in pendingPost and hides the
 * sheet, and the sheet's hidden-state callback then opens it. The back-press callback is enabled
 * only while the sheet is showing.
 */
package me.draviza.latergramme.mvvm.calendar.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import app.schedule.ui.PublishableAdapter
import app.schedule.ui.PublishableCallback
import app.schedule.ui.PublishableDelegatingAdapter
import app.analytics.events.ScheduleViewType
import banner.BannerContent
import app.calendar.CalendarHighlight
import app.calendar.CalendarPage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ScheduleCalendarBinding
import java.time.ZoneId
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleHostFragment
import me.draviza.latergramme.mvvm.calendar.vm.EditDraftPostViewModel
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet.UpgradePlanType
import app.post.navigation.PostNavigationCallbacks
import app.postlist.MultiSectionPostListAdapter
import app.postlist.PostListAdapter
import app.posts.CalendarViewModel
import app.posts.PublishablePostsViewModel.PostsListType
import app.snackbar.SnackbarHelper
import app.utils.Event
import app.utils.isWithinHour

/**
 * A [Fragment] that hosts the calendar component on all All Platform & Instagram posts page
 */
@AndroidEntryPoint
class ScheduleCalendarFragment : Hilt_ScheduleCalendarFragment() {

    /**
     * Assigned in onCreateView; the listeners, the back callback and the public methods all read
     * it, so none of them may run before the view exists.
     */
    private lateinit var binding: ScheduleCalendarBinding

    /**
     * Injected by Hilt and used only by the scheduleViewModel delegate below to build the view
     * model.
     */
    @Inject
    lateinit var calendarVMAssistedFactory: CalendarViewModel.ViewModelAssistedFactory

    private val draftViewModel: EditDraftPostViewModel by viewModels()
    /**
     * Created lazily on first access. It requires the parent fragment's arguments to hold a
     * "social_profile" parcelable, and requireNotNull throws IllegalArgumentException naming the
     * parent when that argument is missing.
     */
    private val scheduleViewModel: CalendarViewModel by viewModels {
        val socialProfile = requireNotNull(
            parentFragment?.arguments?.getParcelable<SocialProfile>("social_profile")
        ) { "social profile must not be null. Parent: $parentFragment" }

        CalendarViewModel.createFactory(calendarVMAssistedFactory, socialProfile)
    }

    /**
     * Set in onAttach and cleared in onDetach, so every navigator?. call silently does nothing
     * while the fragment is detached.
     */
    private var navigator: PostNavigationCallbacks? = null
    /**
     * The post chosen in the sheet. It is held until the sheet reports STATE_HIDDEN, then opened
     * and cleared.
     */
    private var pendingPost: Publishable? = null
    /**
     * Only one of these two adapters is created in a given setupAdapter call, chosen by profile
     * type; applyFilter reads the same one back using the same test.
     */
    private var defaultAdapter: PublishableAdapter? = null
    private var instagramAdapter: PublishableDelegatingAdapter? = null

    /**
     * Reschedule, delete and preview all take the same path: store the post, hide the sheet and
     * disable the back callback. The post is opened later, by the hidden-state callback in
     * setupSheetCallbacks. Add, edit and header clicks do nothing.
     */
    private val postListener: PublishableCallback = object : PublishableCallback {
        override fun onAddClicked() {}

        override fun onReschedule(post: Publishable) {
            pendingPost = post
            binding.bottomSheet.hide()
            backPressCallback.isEnabled = false
        }

        override fun onEdit(post: Publishable) { }

        override fun onHeaderClicked() {}

        override fun onDelete(post: Publishable) {
            pendingPost = post
            binding.bottomSheet.hide()
            backPressCallback.isEnabled = false
        }

        override fun onPreview(post: Publishable) {
            pendingPost = post
            binding.bottomSheet.hide()
            backPressCallback.isEnabled = false
        }
    }

    /**
     * Same deferred-open path as postListener, except that reschedule is ignored for Instagram
     * profiles.
     */
    private val instagramPostListener = object : PublishableCallback {
        override fun onHeaderClicked() {}

        override fun onAddClicked() {}

        override fun onEdit(post: Publishable) { }

        override fun onDelete(post: Publishable) {
            pendingPost = post
            binding.bottomSheet.hide()
            backPressCallback.isEnabled = false
        }

        override fun onPreview(post: Publishable) {
            pendingPost = post
            binding.bottomSheet.hide()
            backPressCallback.isEnabled = false
        }

        override fun onReschedule(post: Publishable) {
            // Do nothing as we will not support rescheduling of the instagram posts
        }
    }

    /**
     * Created disabled. While it is enabled, a back press hides the sheet instead of reaching the
     * dispatcher's other handlers.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            binding.bottomSheet.hide()
        }
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if the host activity does not implement
        // PostNavigationCallbacks.
        navigator = context as PostNavigationCallbacks

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ScheduleCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("LogNotTimber")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All observers and the sheet callbacks are registered before loadInitialData starts the
        // fetches.
        setupSheetCallbacks()
        observeMessages()
        observeCalendarUpdates()
        observePosts()
        observeBttpTimes()
        setupProgressBar()
        observeNewPostTime()
        observeProfile()
        observeUpgradePrompt()

        // Once the calendar reports it is ready, both ancestor app bars collapse with animation.
        // Either call does nothing when that app bar cannot be found.
        binding.calendarView.setOnCalendarReadyListener { collapseAppBars() }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(scheduleViewModel)

        loadInitialData()
        // The calendar view follows the view lifecycle, not the fragment's lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(binding.calendarView)
    }

    override fun onDetach() {
        navigator = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        scheduleViewModel.onResume()
    }

    private fun handleMessageEvent(event: Event<BannerContent>?) {
        val content = event?.getContentIfNotHandled() ?: return
        activity?.let { SnackbarHelper.showSnackbarInActivity(content, it) }
    }

    private fun collapseAppBars() {
        getSocialProfilesAppBar()?.setExpanded(false, true)
        getReadyToPostAppBar()?.setExpanded(false, true)
    }

    private fun setupSheetCallbacks() {
        // On hide, the back callback and divider are switched off and any pending post is opened.
        // The post is cleared after opening, so a later hide does not open it again.
        binding.bottomSheet.onStateChangedCallback = { newState ->
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                backPressCallback.isEnabled = false
                binding.divider.visibility = View.GONE
                pendingPost?.let {
                    openPost(it)
                    pendingPost = null
                }
            }
        }
        binding.divider.setOnClickListener(::onSheetToggleClick)
        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    private fun onSheetToggleClick(view: View) {
        // The clicked view is ignored; any tap on the divider hides the sheet.
        binding.bottomSheet.hide()
    }

    /**
     * Compares the profile type string with the INSTAGRAM enum name to pick the adapter and
     * listener pair. Each call builds a new adapter and replaces the one on the recycler view.
     */
    private fun setupAdapter(postsAdapter: PostListAdapter) {
        val profile = scheduleViewModel.getSocialProfile()
        if(profile.profileType == SocialProfileType.INSTAGRAM.name) {
            instagramAdapter = PublishableDelegatingAdapter(
                postsAdapter,
                instagramPostListener
            )
            binding.bottomSheet.recyclerView.adapter = instagramAdapter
        } else {
            defaultAdapter = PublishableAdapter(postsAdapter, postListener)
            binding.bottomSheet.recyclerView.adapter = defaultAdapter
        }

    }

    private fun showDayPosts(publishables: List<Publishable>) {
        with(binding.bottomSheet) {
            // Clearing the radio group can fire the listeners from an earlier showing with
            // checked=false, which applyFilter ignores.
            clusterGroup.clusterRdGrp.clearCheck()
            setHeaderTitle(this@ScheduleCalendarFragment.resources.getString(R.string.posts_label))

            val draftResponseBody = PostsResponseBody()
            // Each day's posts are split into three sections: drafts, non-drafts without a posted
            // time (scheduled), and non-drafts with one (published). A post with null metadata
            // counts as a non-draft.
            draftResponseBody.posts = ArrayList(
                publishables
                    .filter { schedule -> schedule.metadata?.isDraft == true }
            )
            // Set up the list of post entry of this day
            val scheduledResponseBody =
                PostsResponseBody()
            // Example: a post with null metadata and a null postedTime fails the draft test, so it
            // lands in this scheduled section.
            scheduledResponseBody.posts = ArrayList(
                publishables
                    .filterNot { schedule -> schedule.metadata?.isDraft == true }
                    .filter { schedule -> schedule.postedTime == null }
            )

            val publishedResponseBody = PostsResponseBody()
            publishedResponseBody.posts = ArrayList(
                publishables
                    .filterNot { schedule -> schedule.metadata?.isDraft == true }
                    .filter { schedule -> schedule.postedTime != null }
            )

            val profile = scheduleViewModel.getSocialProfile()
            // The adapter takes the sections in the order scheduled, published, draft.
            setupAdapter(
                MultiSectionPostListAdapter(
                    scheduledResponseBody,
                    publishedResponseBody,
                    draftResponseBody,
                    profile
                )
            )

            // Listeners are attached after setupAdapter so that applyFilter reaches the adapter
            // just installed.
            clusterGroup.clusterBtnDraft.setOnCheckedChangeListener(::onDraftCheckChanged)
            clusterGroup.clusterBtnScheduled.setOnCheckedChangeListener(::onScheduledCheckChanged)
            clusterGroup.clusterBtnPublished.setOnCheckedChangeListener(::onPublishedCheckChanged)
            clusterGroup.clusterRdGrp.setOnCheckedChangeListener(::onClusterSelected)
            // Checking Scheduled fires onScheduledCheckChanged, which applies the SCHEDULED
            // filter, so every showing opens on the scheduled section.
            clusterGroup.clusterBtnScheduled.isChecked = true

            val appBar = getSocialProfilesAppBar()
            // Each app bar adds its top offset plus its total scroll range, and a missing bar or
            // offset counts as 0. The offset runs from 0 down to minus the scroll range: a bar
            // with range 150 adds 150 when expanded (offset 0) and 0 when fully collapsed (offset
            // -150).
            val profileAppBarHeight =
                (appBar?.let(::getTopOffset) ?: 0) + (appBar?.totalScrollRange ?: 0)

            val appBarReadyToPost = getReadyToPostAppBar()
            val postAppBarHeight =
                (appBarReadyToPost?.let(::getTopOffset)
                    ?: 0) + (appBarReadyToPost?.totalScrollRange
                    ?: 0)

            show(profileAppBarHeight + postAppBarHeight)
            binding.divider.visibility = View.VISIBLE
            // Enabled last, so a back press from here on hides the sheet.
            backPressCallback.isEnabled = true
        }
    }

    /**
     * Each section button maps to one PostsListType. Only the checked=true event changes the list.
     */
    private fun onDraftCheckChanged(
        @Suppress("UNUSED_PARAMETER") button: CompoundButton,
        checked: Boolean
    ) {
        applyFilter(PostsListType.DRAFT, checked)
    }

    private fun onScheduledCheckChanged(
        @Suppress("UNUSED_PARAMETER") button: CompoundButton,
        checked: Boolean
    ) {
        applyFilter(PostsListType.SCHEDULED, checked)
    }

    private fun onPublishedCheckChanged(
        @Suppress("UNUSED_PARAMETER") button: CompoundButton,
        checked: Boolean
    ) {
        applyFilter(PostsListType.PUBLISHED, checked)
    }

    private fun onClusterSelected(
        @Suppress("UNUSED_PARAMETER") group: RadioGroup,
        @Suppress("UNUSED_PARAMETER") checkedId: Int
    ) {
        // If Draft is selected, a known account cannot draft posts and the draft list is empty,
        // the selection is reverted to Scheduled and an upgrade sheet is shown. A null account
        // skips the check entirely.
        val activeAccount = draftViewModel.activeAccount.value
        binding.bottomSheet
            .let {
                if (
                    it.clusterGroup.clusterBtnDraft.isChecked
                    && activeAccount != null
                    && !activeAccount.canDraftPosts
                    && it.recyclerView.adapter?.itemCount == 0
                ) {
                    it.clusterGroup.clusterBtnDraft.isChecked = false
                    // With no activity attached, Draft stays unchecked but neither Scheduled nor
                    // the upgrade sheet is restored.
                    activity?.let { activity ->
                        draftViewModel.logEditDraftEvent()
                        UpgradePlanAlertBottomSheet.show(
                            activity.supportFragmentManager,
                            UpgradePlanType.DRAFT_POST
                        )
                        it.clusterGroup.clusterBtnScheduled.isChecked = true
                    }
                }
            }
    }

    /**
     * Sets the section type on the current adapter's multi-section data source, then redraws the
     * whole list. If the data source is not a MultiSectionPostListAdapter, no type is set but the
     * list still redraws.
     */
    private fun applyFilter(type: PostsListType, checked: Boolean) {
        if (checked) {
            val profile = scheduleViewModel.getSocialProfile()

            if (profile.profileType == SocialProfileType.INSTAGRAM.name) {
                val multiSectionAdapter =
                    instagramAdapter?.dataSource as? MultiSectionPostListAdapter
                multiSectionAdapter?.postsListType = type
                instagramAdapter?.notifyDataSetChanged()

            } else {
                val multiSectionAdapter = defaultAdapter?.dataSource as? MultiSectionPostListAdapter
                multiSectionAdapter?.postsListType = type
                defaultAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns null when the layout params are not CoordinatorLayout params or the behavior is not
     * AppBarLayout.Behavior; callers treat null as 0.
     */
    private fun getTopOffset(appBarLayout: AppBarLayout): Int? {
        val lp = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        return (lp?.behavior as? AppBarLayout.Behavior)?.topAndBottomOffset
    }

    /**
     * The lookups below walk the parent chain. The ready-to-post bar lives in the parent Instagram
     * host, and the social-profiles bar in the grandparent ScheduleTabFragment. Each returns null
     * when the hierarchy differs.
     */
    private fun getInstagramHost(): InstagramScheduleHostFragment? {
        return parentFragment as? InstagramScheduleHostFragment
    }

    private fun getReadyToPostAppBar(): AppBarLayout? {
        return getInstagramHost()?.view?.findViewById(R.id.app_bar_layout_ready_to_post)
    }

    private fun getScheduleTabFragment(): ScheduleTabFragment? {
        return parentFragment?.parentFragment as? ScheduleTabFragment
    }

    private fun getSocialProfilesAppBar(): AppBarLayout? {
        return getScheduleTabFragment()?.view?.findViewById(R.id.app_bar_layout_social_profiles)
    }

    private fun openPost(publishable: Publishable) {
        val profile = scheduleViewModel.getSocialProfile()
        // Stories are tested first, so a scheduled story opens the story viewer rather than the
        // editor. The edit path initialises the draft view model before starting the editor.
        if (publishable.isInstagramStory()) {
            navigator?.startViewStoryActivity(profile, publishable, ScheduleViewType.CALENDAR)
        } else if (publishable.isScheduled()) {
            draftViewModel.initDraft(profile, publishable)
            navigator?.startEditPostActivity(ScheduleViewType.CALENDAR, publishable)
        } else {
            navigator?.startViewPostedActivity(profile, publishable, ScheduleViewType.CALENDAR)
        }
    }

    private fun updateBttpState(profile: InstagramSocialProfile) {
        // Only an explicit false clears the highlights; a null bttpEnable takes the reset path.
        if (profile.bttpEnable == false) {
            binding.calendarView.clearBttpHighlights()
        } else {
            binding.calendarView.resetAdapter()
        }
    }

    /**
     * Public entry point for a parent to push a changed profile into the view model.
     */
    fun setSocialProfile(socialProfile: SocialProfile) {
        scheduleViewModel.onSocialProfileUpdated(socialProfile)
    }

    // INIT
    private fun loadInitialData() {
        scheduleViewModel.fetchIGSocialProfile()
        scheduleViewModel.fetchBestTimesToPost()
    }

    private fun observeNewPostTime() {
        scheduleViewModel.selectedDateLiveData.observe(viewLifecycleOwner, ::onNewPostTime)
    }

    /**
     * timestamp is in milliseconds and createNewPost receives seconds: 1,700,000,000,000 becomes
     * 1,700,000,000. Non-Instagram profiles use the tapped time directly.
     */
    private fun onNewPostTime(timestamp: Long) {
        if (!scheduleViewModel.getSocialProfile().isInstagram()) {
            navigator?.createNewPost(timestamp / 1000)
            return
        }
        // Null when no best times have loaded yet, which falls through to the tapped time.
        val bttpTimes = scheduleViewModel.bttpTimesLiveData.value
            ?.map { it.toEpochMilli() }
            ?.filter { timestamp.isWithinHour(it) }

        // When several best times match, the last one in list order is used, and only this path
        // records a calendar tracking event.
        if (!bttpTimes.isNullOrEmpty()) {
            scheduleViewModel.trackCalendarEvent(timestamp)
            navigator?.createNewPost(bttpTimes.last() / 1000)
        } else {
            navigator?.createNewPost(timestamp / 1000)
        }
    }

    private fun observeBttpTimes() {
        scheduleViewModel.entryChangeLiveData.observe(viewLifecycleOwner, ::onCalendarEvent)
        scheduleViewModel.bttpTimesLiveData.observe(viewLifecycleOwner, ::onBttpTimesChanged)
    }

    /**
     * Each best time becomes a highlight with a fresh view id, a start converted in the system
     * zone to epoch seconds times 1000, and the best-time background colour. The highlights are
     * added even when no Instagram profile has loaded, in which case updateBttpState is skipped.
     */
    private fun onBttpTimesChanged(bttpTimes: List<BttpTime>) {
        bttpTimes
            .map {
                CalendarHighlight(
                    View.generateViewId(),
                    it.startTime.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000,
                    R.color.color_bttp_calendar_bg
                )
            }
            .forEach(binding.calendarView::addDrawable)

        updateBttpState(scheduleViewModel.instagramProfileLiveData.value ?: return)
    }

    /**
     * A Replace removes the original entry before adding the new one.
     */
    private fun onCalendarEvent(event: Event<CalendarViewModel.EntryChange?>?) {
        val change = event?.getContentIfNotHandled() ?: return
        when (change) {
            is CalendarViewModel.EntryChange.Insert ->
                binding.calendarView.addDrawable(change.entry)
            is CalendarViewModel.EntryChange.Remove ->
                binding.calendarView.removeEntry(change.entry)
            is CalendarViewModel.EntryChange.Replace -> {
                binding.calendarView.removeEntry(change.originalEntry)
                binding.calendarView.addDrawable(change.newEntry)
            }
        }
    }

    private fun observeCalendarUpdates() {
        scheduleViewModel.calendarPageLiveData.observe(viewLifecycleOwner, ::onCalendarUpdate)
    }

    private fun onCalendarUpdate(page: CalendarPage?) {
        // A null page is ignored.
        if (page == null) return
        binding.calendarView.addPage(page)
    }

    private fun setupProgressBar() {
        // Shows by moving the bar up 2 dp and hides by moving it up 6 dp, each over 300 ms. At
        // density 3 these are -6 px and -18 px.
        binding.progressBar.setShowHandler {
            it.animate()
                .translationY(getResources().getDisplayMetrics().density * -2)
                .setDuration(350 - 50L)
                .start()
        }
        binding.progressBar.setHideHandler {
            it.animate()
                .translationY(getResources().getDisplayMetrics().density * -6)
                .setDuration(350 - 50L)
                .start()
        }
        scheduleViewModel.busyState.observe(viewLifecycleOwner, ::onLoadingChanged)
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // A null value leaves the bar as it is.
        if (loading == true) {
            binding.progressBar.show(true)
        } else if (loading == false) {
            binding.progressBar.hide()
        }
    }

    private fun observePosts() {
        scheduleViewModel.selectedEntryPostsLiveData.observe(viewLifecycleOwner, ::onPostsLoaded)
    }

    private fun onPostsLoaded(event: Event<List<Publishable>>?) {
        val publishables = event?.getContentIfNotHandled()
        // A null or empty list is ignored, a single post opens directly without the sheet, and two
        // or more fill the sheet.
        if (publishables.isNullOrEmpty()) {
            return
        } else if (publishables.size == 1) {
            openPost(publishables[0])
        } else {
            showDayPosts(publishables)
        }
    }

    private fun observeProfile() {
        scheduleViewModel.instagramProfileLiveData.observe(viewLifecycleOwner, ::onProfileChanged)
    }

    private fun onProfileChanged(profile: InstagramSocialProfile?) {
        // A null profile leaves the best-time state unchanged.
        profile?.let { updateBttpState(it) }
    }

    private fun observeUpgradePrompt() {
        scheduleViewModel.isSavingLiveData.observe(viewLifecycleOwner, ::onUpgradePrompt)
    }

    private fun onUpgradePrompt(show: Boolean?) {
        // Only true prompts, and it records a tracking event first. The dialog goes on
        // parentFragmentManager, unlike the one in onClusterSelected, which uses the activity's
        // manager.
        if (show == true) {
            scheduleViewModel.trackCalendarSetting()
            UpgradePlanAlertBottomSheet.show(parentFragmentManager, UpgradePlanType.DRAFT_POST)
        }
    }

    private fun observeMessages() {
        scheduleViewModel.snackbarMessageLiveData.observe(viewLifecycleOwner, ::handleMessageEvent)
    }
    /**
     * Public refresh hook: passes the calendar's currently visible pages to the view model. It
     * reads binding, so it must not be called before onCreateView.
     */
    fun updateVisiblePages() {
        binding.calendarView.getCurrentVisiblePages().let { scheduleViewModel.onCalendarRefreshClicked(it) }
    }
}
