/*
 * Shows one social profile's posts in a RecyclerView, with a radio group that switches between
 * scheduled, published and draft listings. fetchScheduledPosts builds three request observables
 * (scheduled, posted and draft) and merges them with combineLatest. It hands the merged stream to
 * a SocialProfilePostsViewModel that is shared with the parent fragment. That view model's
 * LiveData drives the refresh indicator, the adapter and the active list type. Posts are fetched
 * in onStart, whenever the profile LiveData emits a non-null value, and on swipe refresh, while
 * adapter callbacks navigate through the host activity.
 */
package me.draviza.latergramme.mvvm.calendar.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentListScheduleBinding
import app.analytics.events.ScheduleViewType
import app.post.navigation.PostNavigationCallbacks
import app.posts.PublishablePostsViewModel.PostsListType
import app.posts.SocialProfilePostsViewModel
import app.postlist.MultiSectionPostListAdapter
import app.postlist.PostListAdapter
import app.schedule.ui.PublishableAdapter
import app.schedule.ui.PublishableCallback
import com.ralbelia.android.core.draft.model.DraftPostListParam
import com.ralbelia.android.core.enums.RequestType
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.CombinePostedScheduled
import com.ralbelia.android.core.models.responses.CombinePostedScheduledInterface
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.network.legacy.network.requestmodels.GetPostsRequestParam
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.ui.widgets.NestedCoordinatorLayout
import dagger.hilt.android.AndroidEntryPoint
import scroll.EndlessScrollListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import me.draviza.latergramme.mvvm.calendar.vm.EditDraftPostViewModel
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet

@AndroidEntryPoint
class DefaultScheduleListFragment : Hilt_DefaultScheduleListFragment() {
    @Inject
    lateinit var viewModelFactory: SocialProfilePostsViewModel.AssistedFactory
    /**
     * Set in onAttach and cleared in onDetach; every use goes through ?. so navigation requests
     * after detach do nothing.
     */
    private var host: PostNavigationCallbacks? = null
    private lateinit var binding: FragmentListScheduleBinding
    /**
     * Replaced with a new instance on each combinedPosts emission and null until the first one, so
     * the onPost* methods do nothing before then.
     */
    private var adapter: PublishableAdapter? = null
    /**
     * Created lazily by getOrCreateDisposable and disposed in onDetach.
     */
    private var disposable: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Paging cursor; while it is null, both the scheduled and the posted request are sent with no
     * max time.
     */
    private var maxTimePost: Publishable? = null
    private var scrollListener: ScheduledPostsScrollListener? = null
    /**
     * Holds the parent fragment only when it implements NestedCoordinatorLayout.ScrollListener,
     * otherwise null.
     */
    private var bottomSheetHost: NestedCoordinatorLayout.ScrollListener? = null

    /**
     * Scoped to this fragment, unlike postsViewModel below.
     */
    private val editDraftViewModel: EditDraftPostViewModel by viewModels()

    /**
     * Scoped to the parent fragment, so the parent and this list share one instance;
     * requireParentFragment throws on first access if this fragment is not nested.
     */
    private val postsViewModel: SocialProfilePostsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Captured when drafts are chosen so the radio group can restore Scheduled or Published if the
     * draft choice is rejected.
     */
    private var previousListType: PostsListType = PostsListType.SCHEDULED

    companion object

    /**
     * Attached in attachScrollListener, and its paging state is reset in onResume.
     */
    private class ScheduledPostsScrollListener(linearLayoutManager: LinearLayoutManager) :
        EndlessScrollListener(linearLayoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        }
    }

    private fun disposePostsRequest() {
        // This creates a bag when none is held, then disposes it only while isDisposed() is false. It runs
        // from onDetach, so requests still pending when the fragment leaves are cancelled.
        val disposableBag = getOrCreateDisposable()
        if (!disposableBag.isDisposed()) {
            disposableBag.dispose()
        }
    }

    /**
     * Argument order matches combineLatest below: scheduled, posted, draft.
     */
    private fun combinePostsResponses(
        body1: PostsResponseBody,
        body2: PostsResponseBody,
        body3: PostsResponseBody
    ): CombinePostedScheduledInterface {
        return CombinePostedScheduled(body1, body2, body3)
    }

    private fun getOrCreateDisposable(): io.reactivex.disposables.CompositeDisposable {
        // When isDisposed() reports true, the held instance is dropped and a new one is created, so a bag
        // for which isDisposed() is true is never handed out again.
        if (disposable?.isDisposed() == true) {
            disposable = null
        }
        return disposable ?: io.reactivex.disposables.CompositeDisposable().apply { disposable = this }
    }

    private fun getEditDraftPostViewModel(): EditDraftPostViewModel {
        return editDraftViewModel
    }

    /**
     * Falls back to id -1 when the profile LiveData holds no value.
     */
    private fun createDraftPostListParam(): DraftPostListParam {
        return DraftPostListParam(getScheduledViewModel().socialProfile.value?.id ?: -1).apply {
            type = RequestType.DRAFT.toString()
        }
    }

    /**
     * Unlike the draft parameter, this reads the profile through guardSocialProfile, still falling
     * back to -1; maxTime comes from the paging cursor.
     */
    private fun createGetPostsRequestParam(): GetPostsRequestParam {
        return GetPostsRequestParam(
            getScheduledViewModel().guardSocialProfile()?.id ?: -1
        ).apply {
            type = RequestType.POSTED.toString()
            maxTime = maxTimePost?.scheduledTime
        }
    }

    /**
     * With lag true (the default) the cursor is cleared first, so both time-bounded requests start
     * unbounded. Returns silently when there is no profile id or the fragment has no activity.
     */
    fun fetchScheduledPosts(lag: Boolean = true) {
        if (lag) {
            resetMaxTimePost()
        }

        val socialProfileID = getScheduledViewModel().socialProfile.value?.id ?: run {
            return
        }
        val context = activity ?: return

        // A null cursor becomes a null string through ?.toString(), so no time bound is sent.
        val scheduledObx =
            V2ObservableService(
                context
            ).getScheduledPosts(
                socialProfileID,
                maxTimePost?.scheduledTime?.toString(),
                "60"
            )

        // Debounce emits a value only after 300 ms pass with no newer one; the work runs on the io
        // scheduler and results arrive on the main thread.
        val publishedObx = V2ObservableService(
            context
        ).getPostsObservable(createGetPostsRequestParam())
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val draftObx =
            V2ObservableService(
                context
            ).getDraftPostsObservable(createDraftPostListParam())
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // combineLatest emits only once all three sources have emitted, then again whenever any of
        // them emits; an error from any source terminates the combined stream.
        val postsObx = io.reactivex.Observable
            .combineLatest(scheduledObx, publishedObx, draftObx) { a, b, c ->
                combinePostsResponses(a, b, c)
            }

        getScheduledViewModel().loadPosts(postsObx)
    }

    fun getScheduledViewModel(): SocialProfilePostsViewModel {
        return postsViewModel
    }

    private fun resetMaxTimePost() {
        maxTimePost = null
    }

    private fun setupRecyclerView() {
        //Swipe to Refresh
        binding.swipeRefreshLayout.apply {
            setRefreshColors(this)
        }

        // Declares that content changes never resize the RecyclerView, which lets it skip a full
        // relayout.
        binding.recyclerView.setHasFixedSize(true)

        // set a LinearLayoutManager with default vertical orientation
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        getScheduledViewModel().apply {
            // Each non-null profile triggers a fresh fetch with the cursor reset, in addition to
            // the fetch from onStart.
            socialProfile.observe(viewLifecycleOwner) { profile ->
                if (profile != null) {
                    fetchScheduledPosts()
                }
            }

            loadingState.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    binding.apply {
                        startRefreshOrShowProgress(swipeRefreshLayout)
                    }
                } else {
                    binding.apply {
                        stopRefreshOrHideProgress(swipeRefreshLayout)
                    }
                }
            }

            // Every emission rebuilds the adapter instead of updating the existing one.
            combinedPosts.observe(viewLifecycleOwner) {
                if (it != null) {
                    updateAdapter(it, true)
                }
            }

            // The type reaches the data source only when it is a MultiSectionPostListAdapter; the
            // full notifyDataSetChanged is why the lint check is suppressed.
            getPostsListType().observe(viewLifecycleOwner) {
                (adapter?.dataSource as? MultiSectionPostListAdapter)?.postsListType = it
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Attach a scroll listener to the recycler view
     * */
    private fun attachScrollListener() {
        (binding.recyclerView.layoutManager as LinearLayoutManager).let {
            val scrollListener = ScheduledPostsScrollListener(it)
            binding.recyclerView.addOnScrollListener(scrollListener)
            this.scrollListener = scrollListener
        }
    }

    private fun setupSwipeRefresh() {
        // Uses the default lag, so a refresh always restarts from a cleared cursor.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchScheduledPosts()

            //Re-Attach scroll listener
            attachScrollListener()
        }
    }

    private fun setupFilterListeners() {
        // Forces SCHEDULED as the initial type before any radio listener is registered.
        getScheduledViewModel().setPostsListType(PostsListType.SCHEDULED)

        binding.scheduledPublishedGroup.scheduledRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ExceptionHelper.logMessage("Scheduled List selected")
                getScheduledViewModel().setPostsListType(PostsListType.SCHEDULED)
            }
        }

        binding.scheduledPublishedGroup.publishedRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ExceptionHelper.logMessage("Published List selected")
                getScheduledViewModel().setPostsListType(PostsListType.PUBLISHED)
            }
        }

        binding.scheduledPublishedGroup.draftRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ExceptionHelper.logMessage("Drafts List selected")
                // Records the type shown before drafts, defaulting to SCHEDULED when none is set,
                // so a rejected draft choice can restore it.
                previousListType =
                    getScheduledViewModel().getPostsListType().value ?: PostsListType.SCHEDULED
                getScheduledViewModel().setPostsListType(PostsListType.DRAFT)
            }
        }

        binding.scheduledPublishedGroup.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val activeAccount = getEditDraftPostViewModel().activeAccount.value

            // Acts only when Drafts is checked, the active account is known and that account
            // cannot draft posts.
            if (binding.scheduledPublishedGroup.draftRadioButton.isChecked &&
                activeAccount != null && !activeAccount.canDraftPosts) {
                val allPosts = getScheduledViewModel().combinedPosts.value

                // Example: an account without drafting that has zero posts of the current type
                // gets Drafts unchecked, sees the upgrade sheet, and returns to the previous tab.
                // When combinedPosts has no value, nothing happens and Drafts stays checked.
                if (allPosts != null && allPosts.currentTypeCount() == 0) {
                    binding.scheduledPublishedGroup.draftRadioButton.apply {
                        isChecked = false
                    }

                    // Without an activity, Drafts is already unchecked, but neither the sheet nor
                    // the previous tab is restored.
                    val context = activity ?: return@setOnCheckedChangeListener
                    getEditDraftPostViewModel().logEditDraftEvent()

                    UpgradePlanAlertBottomSheet
                        .show(context.supportFragmentManager, UpgradePlanAlertBottomSheet.UpgradePlanType.DRAFT_POST)

                    // Any previous type other than SCHEDULED restores Published; checking that
                    // button also fires its own listener, which resets the list type.
                    if (previousListType == PostsListType.SCHEDULED) {
                        binding.scheduledPublishedGroup.scheduledRadioButton.isChecked = true
                    } else {
                        binding.scheduledPublishedGroup.publishedRadioButton.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Without a profile no adapter is built; with rebind false the current adapter is left
     * untouched.
     */
    private fun updateAdapter(postListAdapter: PostListAdapter, rebind: Boolean) {
        val profile = getScheduledViewModel().guardSocialProfile() ?: return

        if (rebind) {
            adapter =
                PublishableAdapter(
                    postListAdapter,
                    adapterListener
                )
            binding.recyclerView.adapter = adapter
        }
    }

    private val adapterListener: PublishableCallback = object : PublishableCallback {
        override fun onAddClicked() {
            //Intentionally Empty
        }

        override fun onPreview(post: Publishable) {
            throw UnsupportedOperationException()
        }

        override fun onDelete(post: Publishable) {
            openEditPost(post)
        }

        override fun onEdit(post: Publishable) {
            //Empty
        }

        // Does nothing when no profile is resolved or no host is attached.
        override fun onHeaderClicked() {
            val profile = getScheduledViewModel().guardSocialProfile() ?: return
            host?.startViewPostedListActivity(profile)
        }

        override fun onReschedule(post: Publishable) {
            host?.onStartViewPostedActivity(post)
        }
    }

    /**
     * The message passed to guardSocialProfile names the post's profile and identifier; the method
     * returns without navigating when no profile is found.
     */
    private fun openEditPost(publishable: Publishable) {
        val socialProfile =
            getScheduledViewModel().guardSocialProfile(
                "Can not find profile ${publishable.socialProfileId} for post ${publishable.identifier}"
            ) ?: return

        // The draft is initialised before the edit screen is started.
        getEditDraftPostViewModel().initDraft(socialProfile, publishable)
        host?.startEditPostActivity(ScheduleViewType.LIST, publishable)
    }

    /**
     * Updates the social profile used by the posts view model
     */
    fun updateSocialProfile(socialProfile: SocialProfile) {
        getScheduledViewModel().updateSocialProfile(socialProfile)
    }

    /**
     * Each of these forwards to the current adapter only and does nothing while no adapter exists.
     */
    fun onPostUpdated(postPosted: Publishable) {
        adapter?.updatePublishable(postPosted)
    }

    fun onPostRemoved(post: Publishable) {
        adapter?.removePublishable(post)
    }

    fun onPostDeleted(post: Publishable) {
        adapter?.removePublishable(post)
    }

    /**
     * The unchecked cast throws ClassCastException if the activity does not implement
     * PostNavigationCallbacks.
     */
    override fun onAttach(context: Context) {
        //Initialize listener back to the activity
        host = context as PostNavigationCallbacks

        //Attach listener to the host fragment
        bottomSheetHost = parentFragment as? NestedCoordinatorLayout.ScrollListener
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as the fragment manager adds the returned
        // view itself.
        binding = FragmentListScheduleBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        host = null
        bottomSheetHost = null
        // Host references are cleared first, then any pending requests held in the bag are
        // disposed.
        disposePostsRequest()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        scrollListener?.resetState()
        // Resets the paging state and notifies the parent's scroll listener, if there is one.
        bottomSheetHost?.onScrolled(5)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so returning to it reloads the list from a cleared
        // cursor.
        fetchScheduledPosts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: the layout manager must exist before attachScrollListener casts it,
        // and the observers are registered before setupFilterListeners sets the first list type.
        super.onViewCreated(view, savedInstanceState)

        //Setup View Widgets
        setupRecyclerView()

        //Setup scroll Listener on recycler view
        attachScrollListener()

        //Swipe to refresh layout
        setupSwipeRefresh()

        //Listen to changes from ViewModel
        observeViewModel()

        //Listen to filter changes by Published, Schedules and Draft types
        setupFilterListeners()
    }
}
