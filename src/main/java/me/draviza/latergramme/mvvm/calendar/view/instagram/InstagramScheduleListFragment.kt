/*
 * Shows a social profile's Instagram posts in a list that switches among scheduled, published and
 * draft views through three radio buttons. When the view is created, the fragment binds its views
 * and registers observers on a PublishablePostsViewModel that it shares with its parent fragment.
 * It then starts three requests, merges their results into one observable and hands that to the
 * view model. When the view model emits a list state, the fragment wraps it in a
 * PublishableDelegatingAdapter whose postActionHandler forwards row actions to the host's
 * PostNavigationCallbacks. Picking drafts is gated: when the account cannot draft and the list
 * reports no items, the selection is undone and an upgrade sheet appears.
 */
package me.draviza.latergramme.mvvm.calendar.view.instagram

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsEventFactory
import app.analytics.events.ScheduleViewType
import app.binding.ScheduledListBinding
import app.post.navigation.PostNavigationCallbacks
import app.posts.PublishablePostsViewModel
import app.postlist.MultiSectionPostListAdapter
import app.schedule.ui.PublishableCallback
import app.schedule.ui.PublishableDelegatingAdapter
import app.snackbar.SnackbarHelper
import banner.BannerContent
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
import dagger.hilt.android.AndroidEntryPoint
import scroll.EndlessScrollListener
import io.reactivex.Observable
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.calendar.vm.EditDraftPostViewModel
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet

@AndroidEntryPoint
class InstagramScheduleListFragment : Hilt_InstagramScheduleListFragment() {
    @Inject
    lateinit var postsViewModelFactory: PublishablePostsViewModel.AssistedFactory

    @Inject
    lateinit var analyticsEventFactory: AnalyticsEventFactory

    private lateinit var binding: ScheduledListBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var scheduledButton: RadioButton
    private lateinit var publishedButton: RadioButton
    private lateinit var draftsButton: RadioButton
    /**
     * onAttach sets this from the host and onDetach clears it, and every call through it uses ?.,
     * so row actions that arrive after detach are dropped without error.
     */
    private var navigationCallbacks: PostNavigationCallbacks? = null
    private var postsAdapter: PublishableDelegatingAdapter? = null
    private var endlessScrollListener: EndlessScrollListener? = null
    /**
     * A null value sends no cursor to the scheduled-posts request; fetchScheduledPosts sets it
     * back to null whenever it resets paging.
     */
    private var pageCursor: Long? = null
    private var selectedPost: Publishable? = null

    /**
     * The view model is scoped to the parent fragment, so the parent and this list share one
     * profile and one list state; requireParentFragment throws if this fragment has no parent.
     */
    val viewModel: PublishablePostsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val editDraftViewModel: EditDraftPostViewModel by viewModels()
    /**
     * Holds the list type that was showing before drafts was chosen, so the draft gate can check
     * scheduled or published again.
     */
    private var previousListType = PublishablePostsViewModel.PostsListType.SCHEDULED

    /**
     * Preview and header clicks return silently when no profile is loaded yet; edit and add are
     * no-ops.
     */
    private val postActionHandler = object : PublishableCallback {
        override fun onPreview(publishable: Publishable) {
            val socialProfile = viewModel.socialProfile.value ?: return
            navigationCallbacks?.startViewStoryActivity(
                socialProfile,
                publishable,
                ScheduleViewType.LIST
            )
        }

        // A missing profile is logged as a NullPointerException and not thrown; otherwise the
        // edit-draft model is seeded with the profile and post before the host opens the edit
        // screen.
        override fun onDelete(publishable: Publishable) {
            val socialProfile = viewModel.socialProfile.value
            if (socialProfile == null) {
                ExceptionHelper.log(NullPointerException("Can not find profile ${publishable.socialProfileId} for post ${publishable.identifier}"))
                return
            }
            editDraftViewModel.initDraft(socialProfile, publishable)
            navigationCallbacks?.startEditPostActivity(
                ScheduleViewType.LIST,
                publishable
            )
        }

        override fun onEdit(publishable: Publishable) {
        }

        override fun onAddClicked() {

        }

        override fun onHeaderClicked() {
            val socialProfile = viewModel.socialProfile.value ?: return
            navigationCallbacks?.startViewPostedListActivity(socialProfile)
        }

        override fun onReschedule(publishable: Publishable) {
            navigationCallbacks?.onStartViewPostedActivity(publishable)
        }
    }

    override fun onAttach(context: Context) {
        // A non-null context that does not implement PostNavigationCallbacks makes this cast throw
        // ClassCastException; the field is set before super.onAttach runs.
        navigationCallbacks = context as PostNavigationCallbacks?
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScheduledListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the reference means setupScrollListener, on the next view, does not try to
        // remove a listener that belonged to a destroyed RecyclerView.
        endlessScrollListener = null
        super.onDestroyView()
    }

    override fun onDetach() {
        navigationCallbacks = null
        super.onDetach()
    }

    /**
     * bindViews must run first because the later steps read its lateinit views. setupRecyclerView
     * must come before setupScrollListener, which casts layoutManager to LinearLayoutManager. The
     * observers are registered before the fetch so they see its loading and list emissions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews()
        setupRecyclerView()
        setupRadioButtons()
        observeViewModel()
        setupScrollListener()
        setupSwipeRefresh()
        fetchScheduledPosts()
    }

    /**
     * Forwards to the shared view model, so the parent and this list both see the new profile.
     */
    fun updateSocialProfile(updatedSocialProfile: SocialProfile) {
        viewModel.updateSocialProfile(updatedSocialProfile)
    }

    private fun bindViews() {
        recyclerView = binding.recyclerView
        swipeRefreshLayout = binding.swipeRefreshLayout
        progressBar = binding.progressBar
        scheduledButton = binding.scheduledPublishedGroup.scheduledRadioButton
        publishedButton = binding.scheduledPublishedGroup.publishedRadioButton
        draftsButton = binding.scheduledPublishedGroup.draftRadioButton
    }

    private fun combinePosts(
        t1: PostsResponseBody,
        t2: PostsResponseBody,
        t3: PostsResponseBody
    ): CombinePostedScheduledInterface = CombinePostedScheduled(t1, t2, t3)

    private fun createDraftParam(): DraftPostListParam {
        val socialProfile = viewModel.socialProfile.value
        // Without a loaded profile the request is built for id -1.
        val param = DraftPostListParam(socialProfile?.id ?: -1)
        param.type = RequestType.DRAFT.toString()
        return param
    }

    private fun createPostedParam(): GetPostsRequestParam {
        val socialProfile = viewModel.socialProfile.value
        val param = GetPostsRequestParam(socialProfile?.id ?: -1)
        param.type = RequestType.POSTED.toString()
        return param
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = mLayoutManager
    }

    private fun observeListState() {
        // Observe the list state
        viewModel.listState.observe(viewLifecycleOwner) { adapter ->
            if (adapter == null) return@observe
            // Each new list state replaces the whole adapter, so addPost, removePost and
            // updatePost act on the newest one.
            postsAdapter = PublishableDelegatingAdapter(adapter, postActionHandler)
            recyclerView.adapter = postsAdapter
        }
    }

    private fun observeErrorMessage() {
        // Observe error messages
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            val text = event?.getContentIfNotHandled() ?: return@observe
            val appCompatActivity = activity ?: return@observe
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.ActionBanner(
                    message = text,
                    actionLabel = getString(R.string.button_title_retry),
                    onAction = {
                        fetchScheduledPosts()
                    }
                ),
                appCompatActivity
            )
        }
    }

    private fun observeLoading() {
        // Observe loading state
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            swipeRefreshLayout.isRefreshing = loading
        }
    }

    private fun observeViewModel() {
        observeListState()
        observeLoading()
        observeErrorMessage()
        observeExposedListType()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeExposedListType() {
        // Pushes the type into the wrapped data source only when it is a
        // MultiSectionPostListAdapter, then redraws every row; before the first list state
        // arrives, postsAdapter is null and nothing happens.
        viewModel.exposedPostsListType.observe(viewLifecycleOwner) { type ->
            (postsAdapter?.dataSource as? MultiSectionPostListAdapter)?.postsListType = type
            postsAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupScrollListener() {
        // The old listener is removed before a new one is added, so repeated pull-to-refresh does
        // not stack listeners on the RecyclerView.
        endlessScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        // Set up the end of scroll listener
        endlessScrollListener = object :
            EndlessScrollListener(recyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                /*
                 * do nothing
                 */
            }
        }
        recyclerView.addOnScrollListener(endlessScrollListener!!)
    }

    private fun setupRadioButtons() {
        // The type is reset to SCHEDULED each time the view is created, before the button
        // listeners exist, so no selection message is logged for it.
        viewModel.setPostsListType(PublishablePostsViewModel.PostsListType.SCHEDULED)
        // Set up listeners for the radio buttons
        scheduledButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ExceptionHelper.logMessage("Insta Scheduled List selected")
                viewModel.setPostsListType(PublishablePostsViewModel.PostsListType.SCHEDULED)
            }
        }

        publishedButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ExceptionHelper.logMessage("Insta Published List selected")
                viewModel.setPostsListType(PublishablePostsViewModel.PostsListType.PUBLISHED)
            }
        }

        draftsButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ExceptionHelper.logMessage("Insta Drafts List selected")
                // Captured before switching to DRAFT; if no type has been exposed yet, it falls
                // back to SCHEDULED.
                previousListType =
                    viewModel.exposedPostsListType.value ?: PublishablePostsViewModel.PostsListType.SCHEDULED
                viewModel.setPostsListType(PublishablePostsViewModel.PostsListType.DRAFT)
            }
        }
        // CompoundButton calls a button's own listener before the group's internal one, so by the
        // time this runs the list type is already DRAFT. If the active account is not loaded, the
        // gate is skipped. Example: canDraftPosts is false, drafts is checked and
        // currentTypeCount() returns 0, so drafts is unchecked, the event is logged and the
        // upgrade sheet is shown.
        binding.scheduledPublishedGroup.radioGroup.setOnCheckedChangeListener { _, _ ->
            val account = editDraftViewModel.activeAccount.value ?: return@setOnCheckedChangeListener
            if (draftsButton.isChecked && !account.canDraftPosts && viewModel.listState.value?.currentTypeCount() == 0) {
                draftsButton.isChecked = false
                val activity = activity ?: return@setOnCheckedChangeListener
                editDraftViewModel.logEditDraftEvent()
                UpgradePlanAlertBottomSheet.show(activity.supportFragmentManager, UpgradePlanAlertBottomSheet.UpgradePlanType.DRAFT_POST)
                // Checking scheduled or published fires that button's listener, which sets the
                // list type back from DRAFT.
                if (previousListType == PublishablePostsViewModel.PostsListType.SCHEDULED) scheduledButton.isChecked = true else publishedButton.isChecked = true
            }
        }
    }

    private fun setupSwipeRefresh() {
        // The colour array resource is spread into the varargs parameter.
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh))
        swipeRefreshLayout.setOnRefreshListener {
            fetchScheduledPosts()
            // Refresh reloads from the first page and installs a fresh scroll listener.
            setupScrollListener()
        }
    }

    fun addPost(post: Publishable) {
        // Each of addPost, removePost and updatePost is a no-op until the first list state has
        // created the adapter.
        postsAdapter?.addPublishable(post)
    }

    fun removePost(post: Publishable) {
        postsAdapter?.removePublishable(post)
    }

    /**
     * Fetches scheduled, posted and draft posts from the network
     *
     * @param resetPaging clears the paging cursor and the selected post first
     */
    fun fetchScheduledPosts(resetPaging: Boolean = true) {
        if (resetPaging) {
            selectedPost = null
            pageCursor = null
        }

        val profileId = viewModel.socialProfile.value?.id ?: -1
        // Throws instead of returning when no profile id is available, even when the fetch was
        // started by pull-to-refresh or the retry action.
        if (profileId == -1)
            throw RuntimeException("Invalid social profile")
        val activity = activity ?: return
        val legacyService = V2ObservableService(activity)
        // The cursor is sent as a string, or as null to request the first page.
        val scheduledPosts = legacyService.getScheduledPosts(profileId, pageCursor?.toString(), "60")

        // combineLatest emits only after all three sources have emitted at least once, then again
        // each time any one of them emits; the !! operators throw a NullPointerException if any
        // response body is null.
        val observable = Observable.combineLatest(
            scheduledPosts,
            viewModel.fetchPosts(activity, createPostedParam()),
            viewModel.fetchDraftPosts(activity, createDraftParam())
        ) { t1: PostsResponseBody?, t2: PostsResponseBody?, t3: PostsResponseBody? ->
            combinePosts(
                t1!!,
                t2!!,
                t3!!
            )
        }

        // The view model subscribes to the merged observable and publishes the loading, list and
        // error states that the observers above render.
        viewModel.loadScheduledPosts(observable)
    }

    fun updatePost(post: Publishable) {
        postsAdapter?.updatePublishable(post)
    }

    companion object
}
