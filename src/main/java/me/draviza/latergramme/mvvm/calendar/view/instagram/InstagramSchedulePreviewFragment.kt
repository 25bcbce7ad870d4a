/*
 * Shows an Instagram profile's scheduled posts in a three-column grid, merged with media already
 * on the account, and routes taps on grid items to the host activity. The fragment shares
 * PublishablePostsViewModel with its parent fragment. onViewCreated sets up the views, subscribes
 * to the view model's previewState, loading and errorMessage, then calls reloadPosts. reloadPosts
 * builds an RxJava stream and hands it to the view model together with a token callback. Each
 * adapter emitted through previewState is wrapped in a PublishableGridAdapter whose clicks go
 * through postListener. The parent pushes later changes through addPost, onPostUpdated,
 * onPostRemoved and onProfileRefreshed.
 */
package me.draviza.latergramme.mvvm.calendar.view.instagram

import app.analytics.AnalyticsEventFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import auth.TokenStore
import banner.BannerContent
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.enums.RequestType
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.BasicDisplayCombinedPosts
import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody
import com.ralbelia.android.core.models.responses.CombinedPostsInterface
import com.ralbelia.android.core.models.responses.LegacyCombinedPosts
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.models.responses.PreviewInstagramResponseBody
import com.ralbelia.android.core.network.legacy.network.requestmodels.GetPostsRequestParam
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import com.ralbelia.android.core.network.legacy.network.services.api.FacebookGraphService
import com.ralbelia.android.core.network.legacy.network.services.api.InstagramGraphService
import com.ralbelia.android.core.presentables.Publishable
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentInstagramScheduleGridBinding
import app.analytics.events.ScheduleViewType
import javax.inject.Inject
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.fragments.dialogs.AuthInstagramDialogFragment
import me.draviza.latergramme.mvvm.calendar.vm.EditDraftPostViewModel
import app.post.navigation.PostNavigationCallbacks
import app.postlist.CombinedPostListAdapter
import app.posts.PublishablePostsViewModel
import io.reactivex.Single
import io.reactivex.Observable
import app.schedule.ui.PublishableCallback
import app.schedule.ui.PublishableGridAdapter
import app.snackbar.SnackbarHelper
import tokens.TokenCallback
import app.utils.Event

@AndroidEntryPoint
class InstagramSchedulePreviewFragment :
    Hilt_InstagramSchedulePreviewFragment() {
    @Inject lateinit var viewModelFactory: PublishablePostsViewModel.AssistedFactory
    /**
     * Scoped to the parent fragment, so this fragment and its parent read the same socialProfile
     * and preview state; requireParentFragment throws if this fragment is not hosted inside
     * another fragment.
     */
    val previewViewModel: PublishablePostsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to this fragment; onDelete fills it with the profile and post before launching the
     * edit screen.
     */
    private val editDraftViewModel: EditDraftPostViewModel by viewModels()
    @Inject lateinit var authPrefs: TokenStore
    @Inject lateinit var settingsStore: AnalyticsEventFactory
    /**
     * Set in onAttach and cleared in onDetach; every use is a safe call, so taps arriving while
     * detached do nothing.
     */
    private var callbacks: PostNavigationCallbacks? = null
    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentInstagramScheduleGridBinding
    private val binding get() = _binding
    /**
     * Stays null until previewState first emits, so addPost, onPostUpdated, onPostRemoved and
     * openGridPreview do nothing before then.
     */
    private var adapter: PublishableGridAdapter? = null

    override fun onAttach(context: Context) {
        // The host context must implement PostNavigationCallbacks, otherwise this cast throws
        // ClassCastException.
        this.callbacks = context as PostNavigationCallbacks?
        super.onAttach(context)
    }

    /**
     * A single listener instance is passed to every grid adapter created in bindPreviewGrid.
     */
    private val postListener: PublishableCallback =
        object : PublishableCallback {
            override fun onHeaderClicked() {
                // Header clicks are not handled here, and one that reaches this method throws.
                throw UnsupportedOperationException()
            }

            // Reads the profile from the shared view model; if it is missing, only an error is
            // logged. Otherwise the draft is initialised before the edit activity starts.
            override fun onDelete(post: Publishable) {
                val profile = previewViewModel.socialProfile.value
                if (profile == null) {
                    AppLogger.logError(NullPointerException("Can not find profile " + post.socialProfileId+" for post "+post.identifier))
                    return
                }
                editDraftViewModel.initDraft(profile, post)
                callbacks?.startEditPostActivity(ScheduleViewType.PREVIEW, post)
            }

            // Without a loaded profile, the tap is silently ignored.
            override fun onPreview(post: Publishable) {
                val profile = previewViewModel.socialProfile.value
                if (profile != null) {
                    callbacks?.startViewStoryActivity(profile, post, ScheduleViewType.PREVIEW)
                }
            }

            override fun onReschedule(post: Publishable) {
                callbacks?.onStartViewPostedActivity(post)
            }

            // Edit and add taps both open the full grid preview rather than acting on the single
            // post.
            override fun onEdit(post: Publishable) {
                openGridPreview()
            }

            // Passes the bound adapter's current combinedPosts to the host, and does nothing until
            // both a profile and an adapter with data exist.
            fun openGridPreview() {
                val profile = previewViewModel.socialProfile.value
                if (profile == null) {
                    return
                }

                val grid = adapter?.dataSource?.combinedPosts
                if (grid != null) {
                    callbacks?.startPreviewGridActivity(profile, grid)
                }
            }

            override fun onAddClicked() {
                openGridPreview()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInstagramScheduleGridBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    /**
     * setupViews runs first, so the recycler already has its grid layout manager when an observer
     * sets the adapter. The observers are registered before reloadPosts so the loading state and
     * results of that first load reach the UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
        reloadPosts()
    }

    override fun onDetach() {
        this.callbacks = null
        super.onDetach()
    }

    private fun setupSwipeRefresh() {
        // The resource int array is spread into the vararg of colours.
        binding.swipeRefresh.setColorSchemeColors(
            *resources.getIntArray(R.array.swipe_refresh)
        )
        binding.swipeRefresh.setOnRefreshListener { refreshFromSwipe() }
    }

    private fun refreshFromSwipe() {
        reloadPosts()
    }

    /**
     * Requests scheduled posts for the current profile, using id -1 when no profile is set, with
     * no maxTime bound and a limit of "60".
     */
    private fun createPostsRequestParam(): GetPostsRequestParam {
        val profile = previewViewModel.socialProfile.value
        val param =
            GetPostsRequestParam(
                profile?.id ?: -1
            )
        param.type = RequestType.SCHEDULED.toString()
        param.maxTime = null
        param.limit = "60"
        return param
    }

    /**
     * Each call creates its own V2ObservableService, and the callback writes any token it receives
     * into authPrefs.
     */
    private fun createAuthTokenCallback(context: Context): TokenCallback {
        val observableService = V2ObservableService(context)
        return object : TokenCallback(observableService) {
            override fun onToken(token: String) {
                authPrefs.accessToken().set(token)
            }
        }
    }

    private fun setupViews() {
        setupSwipeRefresh()
        // Three columns per grid row.
        val layoutManager = GridLayoutManager(activity, 3)
        binding.scheduleRecycler.setLayoutManager(layoutManager)
    }

    private fun observePosts() {
        previewViewModel
            .previewState
            .observe(
                viewLifecycleOwner,
                this::onPostsChanged
            )
    }

    /**
     * Null emissions are skipped; each non-null adapter replaces the recycler's adapter with a new
     * wrapper.
     */
    private fun onPostsChanged(adapter: CombinedPostListAdapter?) {
        if (adapter != null) {
            bindPreviewGrid(adapter)
        }
    }

    private fun observeErrorMessages() {
        previewViewModel
            .errorMessage
            .observe(viewLifecycleOwner, this::showRetrySnackbar)
    }

    private fun showRetrySnackbar(messageEvent: Event<String>?) {
        // Event hands its content out only once, so re-observing after a configuration change does
        // not show the same error again; with no activity, nothing is shown.
        val message = messageEvent?.getContentIfNotHandled() ?: return
        val context = activity ?: return
        // LENGTH_INDEFINITE keeps the banner visible until the user acts on it; the Retry action
        // runs a full reload.
        val banner = BannerContent.ActionBanner(
            message = message,
            actionLabel = getString(R.string.button_title_retry),
            onAction = { onRetryClicked() },
            duration = Snackbar.LENGTH_INDEFINITE)

        SnackbarHelper.showSnackbarInActivity(banner, context)

    }

    private fun onRetryClicked() {
        reloadPosts()
    }

    private fun observeRefreshing() {
        previewViewModel.loading.observe(viewLifecycleOwner) { isRefreshing: Boolean ->
            onRefreshingChanged(isRefreshing)
        }
    }

    /**
     * The swipe spinner and the progress bar both follow the same loading flag.
     */
    private fun onRefreshingChanged(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
        binding.progressBar.visibility = if (isRefreshing) View.VISIBLE else View.GONE
    }

    private fun observeViewModel() {
        observePosts()
        observeRefreshing()
        observeErrorMessages()
    }

    // Scheduled posts are combined with business account media, basic display media, or an empty preview.
    private fun buildPostsObservable(
        context: Context,
        profile: SocialProfile
    ): Observable<CombinedPostsInterface> {
        // The scheduled-posts request is shared by all three branches below.
        val postsObservable = V2ObservableService(context)
            .getPostsObservable(createPostsRequestParam())

        val businessAccountId = profile.businessAccountId
        val businessAccountToken = profile.businessAccountToken
        // The business path needs both the id and the token; if either is null, the code falls
        // through to the basic display checks.
        if (businessAccountId != null && businessAccountToken != null) {
            val facebookGraphService = FacebookGraphService(context)
                .getInstagramMedia(
                    businessAccountId, businessAccountToken
                )
            // combineLatest emits only after both sources have emitted, then again whenever either
            // one emits; an error from either source ends the combined stream.
            return Observable.combineLatest(
                postsObservable,
                facebookGraphService,
                this::combineBusinessPosts
            )
        } else {
            val basicDisplayToken = profile.basicDisplayToken
            if (basicDisplayToken == null) {
                // With no basic display token, an empty PreviewInstagramResponseBody is emitted
                // once, so the combined stream still produces LegacyCombinedPosts as soon as the
                // scheduled posts arrive.
                return Observable.combineLatest(
                    postsObservable,
                    Single.just(PreviewInstagramResponseBody()).toObservable(),
                    this::combineLegacyPosts
                )
            }
            val instagramGraphService = InstagramGraphService(context)
            return Observable.combineLatest(
                postsObservable,
                instagramGraphService.getPreviewGramsSource(basicDisplayToken),
                this::combineBasicDisplayPosts
            )
        }
    }

    /**
     * Each combiner is passed as a method reference to combineLatest and only wraps the two
     * responses, with no filtering.
     */
    @Throws(Exception::class)
    private fun combineLegacyPosts(
        postsResponseBody: PostsResponseBody,
        responseBody: PreviewInstagramResponseBody
    ): LegacyCombinedPosts {
        return LegacyCombinedPosts(postsResponseBody, responseBody)
    }

    /**
     * The business branch also yields BasicDisplayCombinedPosts, because FacebookGraphService's
     * media source here supplies a BasicDisplayPreviewInstagramResponseBody.
     */
    @Throws(Exception::class)
    private fun combineBusinessPosts(
        postsResponseBody: PostsResponseBody,
        responseBody: BasicDisplayPreviewInstagramResponseBody
    ): BasicDisplayCombinedPosts {
        return BasicDisplayCombinedPosts(postsResponseBody, responseBody)
    }

    @Throws(Exception::class)
    private fun combineBasicDisplayPosts(
        postsResponseBody: PostsResponseBody,
        responseBody: BasicDisplayPreviewInstagramResponseBody
    ): BasicDisplayCombinedPosts {
        return BasicDisplayCombinedPosts(postsResponseBody, responseBody)
    }

    /**
     * Keeps the wrapper in the adapter field so later add, update and remove calls and the grid
     * preview work on the currently shown data.
     */
    private fun bindPreviewGrid(adapter: CombinedPostListAdapter) {
        this.adapter = PublishableGridAdapter(adapter, postListener)
        binding.scheduleRecycler.adapter = this.adapter
    }

    /**
     * Called from outside this fragment; it is ignored until the first adapter has been bound.
     */
    fun addPost(post: Publishable) {
        adapter?.addPublishable(post)
    }

    fun onPostUpdated(post: Publishable) {
        adapter?.updatePublishable(post)
    }

    /**
     * Needs both an attached activity and a profile in the shared view model, and otherwise
     * returns early, logging only when the profile is missing. Each call builds a new stream and
     * hands it to the view model, which runs the load.
     */
    fun reloadPosts() {
        val context = getActivity() ?: return
        val profile = previewViewModel.socialProfile.value
        if (profile == null) {
            AppLogger.logError(RuntimeException("Invalid social profile"))
            return
        }
        val postsObservable = buildPostsObservable(context, profile)
        previewViewModel.loadCombinedPosts(postsObservable, createAuthTokenCallback(context))
    }

    /**
     * Reloads only when the refreshed profile has the same id as the one on screen, so refreshes
     * of other profiles are ignored.
     */
    fun onProfileRefreshed(refreshedProfile: SocialProfile) {
        val socialProfile = previewViewModel.socialProfile.value ?: return
        if (refreshedProfile.id == socialProfile.id) {
            reloadPosts()
        }
    }

    fun onPostRemoved(post: Publishable) {
        adapter?.removePublishable(post)
    }

    /**
     * Only updates the shared view model; no reload is started here.
     */
    fun updateSocialProfile(updatedSocialProfile: SocialProfile) {
        previewViewModel.updateSocialProfile(updatedSocialProfile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Filled from the "social_profile" parcelable extra in either branch; both branches return
        // early when it is absent.
        var socialProfile: SocialProfile? = null
        when (requestCode) {
            // Instagram business authorization finished
            2400 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    socialProfile = data.getParcelableExtra<SocialProfile>("social_profile")
                }
                if (socialProfile == null) {
                    return
                }
                // Returns early without a fragment manager; otherwise it shows the Instagram auth
                // dialog for the profile's group id and profile id, targeting this fragment.
                val fragmentManager = fragmentManager ?: return
                AuthInstagramDialogFragment.show(this,
                    fragmentManager,
                    socialProfile.groupId,
                    socialProfile.id,
                    ""
                )
            }
            // Instagram token was updated
            700 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    socialProfile = data.getParcelableExtra<SocialProfile>("social_profile")
                }
                if (socialProfile == null) {
                    return
                }
                // Passes the updated profile's id and token on to the host activity.
                callbacks?.onInstagramTokenUpdated(socialProfile.id, socialProfile.token)
            }
        }
    }

    companion object {

    }
}
