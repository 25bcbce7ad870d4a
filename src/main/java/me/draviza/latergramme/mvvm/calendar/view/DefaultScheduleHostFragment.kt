/*
 * Hosts the schedule screen for one social profile: a tabbed ViewPager of calendar and list child
 * fragments, a ready-to-post bar in the app bar, a post-limit warning driven by plan features, and
 * a storage-permission step before manual posting. The profile id in the arguments keys
 * SocialProfilePostsViewModel. Its combinedPosts fill the ready-to-post bar. Its manual-post
 * events set pendingPost and request storage permission, and a granted permission passes the post
 * to the navigation callbacks. The ready-to-post scroll flags follow the selected tab, are
 * mirrored in scrollFlags, saved across recreation and applied again in onResume, while the public
 * methods pass post and profile changes to the child fragments the child fragment manager
 * currently holds.
 */
package me.draviza.latergramme.mvvm.calendar.view

import app.analytics.AnalyticsEventFactory
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import banner.BannerContent
import app.binding.DefaultScheduleHostBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.planFeature.model.PlanFeatureModel
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.ui.widgets.NestedCoordinatorLayout
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.ScheduleViewType
import app.network.gson.ExternalNavigator
import java.util.Locale
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM
import me.draviza.latergramme.mvvm.calendar.vm.EditDraftPostViewModel
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.monthlyPosts.MonthlyPostsActivity
import me.draviza.latergramme.ui.widgets.ReadyToPostView
import app.post.navigation.PostNavigationCallbacks
import permission.PermissionRequest
import app.posts.SocialProfilePostsViewModel
import app.schedule.ui.InstagramSchedulePagerAdapter
import app.schedule.ui.SchedulePagerAdapter
import app.snackbar.SnackbarHelper
import app.utils.hide
import app.utils.show

@AndroidEntryPoint
class DefaultScheduleHostFragment : Hilt_DefaultScheduleHostFragment() {
    /**
     * Assigned in onCreateView, so every method that touches views must run from onViewCreated
     * onward.
     */
    private lateinit var binding: DefaultScheduleHostBinding

    @Inject
    lateinit var postFactory: AnalyticsEventFactory

    @Inject
    lateinit var defaultScheduleVMAssistedFactory: SocialProfilePostsViewModel.AssistedFactory

    @Inject
    lateinit var accountInfoRepository: AccountInfoRepository

    private var socialProfileId: Int? = null
    private val draftPostViewModel: EditDraftPostViewModel by viewModels()
    private val mainViewModel: DefaultMainActivityVM by activityViewModels()

    /**
     * Set from the host context in onAttach and cleared in onDetach; every call goes through ?. so
     * it does nothing while detached.
     */
    private var callbacks: PostNavigationCallbacks? = null
    /**
     * Non-null only when the parent fragment implements the ScrollListener.
     */
    private var nestedParent: NestedCoordinatorLayout.ScrollListener? = null

    /**
     * The factory reads the profile id from the arguments on first access; the throw fires only
     * when there is no arguments bundle at all, since a bundle lacking the key makes getInt return
     * 0.
     */
    private val scheduleViewModel: SocialProfilePostsViewModel by viewModels {
        SocialProfilePostsViewModel.createFactory(
            defaultScheduleVMAssistedFactory,
            arguments?.getInt(SOCIAL_PROFILE_ID_KEY) ?: throw NullPointerException("social profile id is null")
        )
    }

    /**
     * Bundle key under which onSaveInstanceState stores scrollFlags and onCreate reads them back.
     */
    private val scrollFlagsKey = "cur_nested_scroll_flags"
    /**
     * Mirrors the flags last applied by setReadyToPostScrollFlags so they can be saved and
     * reapplied in onResume.
     */
    private var scrollFlags = SCROLL_FLAG_SCROLL // ensure always initialized to SCROLL_FLAG_SCROLL

    /**
     * Post waiting for storage permission: set by observeSelectedPost, passed on and cleared by
     * postNow.
     */
    private var pendingPost : Publishable? = null


    /**
     * Attached to readyToPostView in observeReadyPosts; the two selection handlers return early
     * while the view model has no social profile.
     */
    private val readyToPostListener = object : ReadyToPostView.ReadyToPostListener {

        override fun onAllPostsSelected(readyPosts : ArrayList<Publishable>) {
            val currentSocProfile = scheduleViewModel.socialProfile.value
            currentSocProfile ?: return
            callbacks?.startReadyPostsListActivity(currentSocProfile, readyPosts)
        }

        override fun onPostSelected(post: Publishable) {
            val currentSocProfile = scheduleViewModel.socialProfile.value
            currentSocProfile ?: return
            // The draft is set up in the fragment-scoped draftPostViewModel before the edit
            // activity is started.
            draftPostViewModel.initDraft(currentSocProfile, post)
            callbacks?.startEditPostActivity(ScheduleViewType.READY_TO_POST, post)
        }

        override fun onPostRemoveRequested(post: Publishable) {
            // Removing a post from the bar routes it into the view model's manual-post path.
            scheduleViewModel.postManualPost(post)
        }
    }

    private fun showPermissionRequest() {
        // Does nothing when the activity has no PermissionFragment; otherwise the outcome reaches
        // permissionHandler: granted calls postNow, rationale calls onPermissionRationale,
        // rejected calls onPermissionRejected.
        PermissionFragment.getFragmentFrom(activity)
            ?.checkAndRequest(
                PermissionFragment.storagePermissions,
                permissionHandler
            )
    }

    /**
     * Lazy, so a single handler is built on first use and shared by the first request and the
     * retry from the rationale snackbar.
     */
    private val permissionHandler by lazy {
        PermissionRequest(
            ::postNow,
            ::onPermissionRationale,
            ::onPermissionRejected
        )
    }

    private fun setupViewPager() {
        with(binding) {
            // Keeps one page on each side of the current one alive.
            viewPagerScheduleType.offscreenPageLimit = 1
            // Linked before the adapter is set; TabLayout builds its tabs when the adapter
            // arrives, so tab 0 exists for the custom view set below.
            tabLayoutScheduleType.setupWithViewPager(viewPagerScheduleType)
            viewPagerScheduleType.adapter = SchedulePagerAdapter(childFragmentManager, requireContext())

            // Custom view for the calendar tab with a menu icon; its popup menu asks the calendar fragment to update its visible pages.
            val calendarMenuLayout = LayoutInflater.from(requireContext()).inflate(R.layout.tab_layout_calendar, tabLayoutScheduleType, false)
            calendarMenuLayout.findViewById<ImageView>(R.id.tab_menu).setOnClickListener {
                val popupMenu = PopupMenu(requireContext(), it)
                popupMenu.menuInflater.inflate(R.menu.menu_schedule_calendar, popupMenu.menu)
                // Only the first menu item gets a handler; returning true marks the click as
                // consumed.
                popupMenu.menu.getItem(0).setOnMenuItemClickListener {
                    val pagerAdapter = viewPagerScheduleType.adapter
                    // Acts only when the adapter is an InstagramSchedulePagerAdapter whose page 0
                    // is a ScheduleCalendarFragment; otherwise the click has no effect.
                    if(pagerAdapter is InstagramSchedulePagerAdapter) {
                        val calFragment = pagerAdapter.getFragmentAt(0 /*Calendar Tab*/)
                        if(calFragment is ScheduleCalendarFragment) {
                            calFragment.updateVisiblePages()
                        }
                    }
                    return@setOnMenuItemClickListener true
                }
                popupMenu.show()
            }
            tabLayoutScheduleType.getTabAt(0)?.setCustomView(calendarMenuLayout)
            viewPagerScheduleType.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // positionOffset is not used
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // 0 is ViewPager.SCROLL_STATE_IDLE, so the menu icon and scroll flags change
                    // once a swipe settles rather than on every frame.
                    if(state == 0){
                        updateTabMenuVisibility()
                    }
                }

                override fun onPageSelected(position: Int) {
                    callbacks?.onScheduleTabSelected(position)
                }
            })
        }
        // Applies the state for the initially selected tab, because setting up the pager fires no
        // page change.
        updateTabMenuVisibility()
    }

    private fun observePlanFeatures() {
        // Observed with the view lifecycle, so updates stop when the view is destroyed; the model
        // is activity-scoped and shared with the activity's other fragments.
        mainViewModel.planFeature.observe(viewLifecycleOwner) {
            updatePostLimitLabel(it)
        }
    }

    private fun updatePostLimitLabel(model: PlanFeatureModel?) {
        val profilesPostsLeft = model!!.profilesPostsLeft

        // The profile comes from the arguments written by newInstance; without it the label is
        // left as it is.
        val profile: SocialProfile = arguments?.getParcelable(SOCIAL_PROFILE_KEY) ?: return

        // Matches by name against profileType ignoring case, so "INSTAGRAM" matches "instagram";
        // the first match wins.
        val currentProfileFeature =
            profilesPostsLeft.firstOrNull { it.name.equals(profile.profileType, ignoreCase = true) }

        currentProfileFeature ?: return //if profile is missing

        // Hidden first so the label stays visible only when the count is 3 or fewer, e.g. 5 left
        // keeps it hidden and 2 left shows it.
        binding.showPostLimitLayout.hide()

        val postsLeft = currentProfileFeature.postsLeftCount
        if (postsLeft != null) {
            val postsLeftCount =
                postsLeft.toInt()

            if (postsLeftCount <= 3) {

                setupPostLimitClick()

                binding.showPostLimitLayout.show()

                // Turns "INSTAGRAM" into "Instagram"; Locale.ROOT keeps the case mapping
                // independent of the device language.
                val profileName = currentProfileFeature.name.lowercase(Locale.ROOT)
                    .replaceFirstChar { it.uppercase(Locale.ROOT) }
                binding.profilePostsLeftTv.text = getString(
                    R.string.profile_posts_left,
                    currentProfileFeature.postsLeftCount, profileName
                )

                // 0 posts left shows the error colour; 1 to 3 show the sub-title colour.
                binding.profilePostsLeftTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), if (postsLeftCount == 0) {
                            R.color.error_handling_text
                        } else if (postsLeftCount <= 3) {
                            R.color.plan_sub_title_text_color
                        } else {
                            R.color.plan_sub_title_text_color
                        }
                    )
                )
            }
        }

    }

    private fun postNow() {
        // No-op when nothing is pending; clearing afterwards stops a later grant from posting the
        // same item again.
        pendingPost?.let {
            callbacks?.onManualPostNow(it)
            pendingPost = null
        }
    }

    private fun onPermissionRationale() {
        // Returns early when detached or when the activity has no PermissionFragment.
        val activity = activity ?: return
        val permissionFrag = PermissionFragment.getFragmentFrom(activity) ?: return
        // The indefinite banner stays until acted on or dismissed; its Allow action asks again
        // through the same handler.
        SnackbarHelper.showSnackbarInActivity(
            BannerContent.ActionBanner(
                message = getString(R.string.allow_storage_permission_message),
                actionLabel = getString(R.string.action_title_allow),
                onAction = { onPermissionRationaleAccepted(permissionFrag, it) },
                duration = Snackbar.LENGTH_INDEFINITE
            ),
            activity
        )
    }

    /**
     * The snackbar's view argument is ignored; reusing permissionHandler means a grant still ends
     * in postNow.
     */
    private fun onPermissionRationaleAccepted(
        permissionFragment: PermissionFragment,
        v: View?
    ) = permissionFragment.requestPermissionsFor(
        PermissionFragment.storagePermissions,
        permissionHandler
    )


    private fun onPermissionRejected() {
        val activity = activity ?: return
        // After a rejection the banner offers the app's system settings instead of another
        // request.
        SnackbarHelper.showSnackbarInActivity(
            BannerContent.ActionBanner(
                message = getString(R.string.allow_storage_permission_message),
                actionLabel = getString(R.string.snackbar_action_settings),
                onAction = { onOpenSettingsRejected(activity, it) })
            , activity
        )
    }

    private fun onOpenSettingsRejected(activity: FragmentActivity, v: View?) {
        ExternalNavigator.openAppSettings(activity)
    }

    private fun setupPostLimitClick() {
        // Called each time the label is shown; setting the listener again replaces the previous
        // one.
        binding.seePostsLeftTv.setOnClickListener { openMonthlyPosts(it) }
    }

    private fun openMonthlyPosts(it: View) {
        // Skipped when detached, because context is then null.
        context?.startActivity(Intent(context, MonthlyPostsActivity::class.java))
    }

    /**
     * Based on the selected tab, shows or hides the menu icon of the calendar tab and sets the ready-to-post scroll flags.
     */
    private fun updateTabMenuVisibility() {
        val tabLayout = this.binding.tabLayoutScheduleType
        // Tab 0 is the calendar: SCROLL alone lets the bar scroll away and come back only when the
        // content returns to its top, while list tabs add ENTER_ALWAYS so the bar reappears on any
        // downward scroll.
        if(tabLayout.selectedTabPosition == 0) {
            ExceptionHelper.logMessage("CalendarTab Selected")
            setReadyToPostScrollFlags(SCROLL_FLAG_SCROLL)
            // The icon lives in the custom view set in setupViewPager; ?. skips it if that view is
            // missing.
            val tabMenu = tabLayout.getTabAt(0/*calendar layout*/)?.customView?.findViewById<ImageView>(R.id.tab_menu)
            tabMenu?.visibility = View.VISIBLE
        }else {
            ExceptionHelper.logMessage("ListTab Selected")
            setReadyToPostScrollFlags(SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS)
            val tabMenu = tabLayout.getTabAt(0/*calendar layout*/)?.customView?.findViewById<ImageView>(R.id.tab_menu)
            tabMenu?.visibility = View.GONE
        }
    }

    private fun observeReadyPosts() {
        binding.readyToPostView.listener = readyToPostListener
        scheduleViewModel.combinedPosts.observe(viewLifecycleOwner){
            // The gate reads the repository's current profile, not the view model's; when it is
            // null the whole emission is skipped, including the list update.
            val currentSocProfile = accountInfoRepository.currentSocialProfile
            currentSocProfile?: return@observe
            binding.readyToPostView.setReadyPosts(it.readyPosts())
            // Expands only when posts exist, the bar is not yet visible, and the profile is
            // Instagram or TikTok; the visibility check avoids redoing the layout on every
            // emission.
            if(it.readyPosts().isNotEmpty() && binding.appBarLayoutReadyToPost.visibility != View.VISIBLE && currentSocProfile.let { prof -> prof.isInstagram() || prof.isTiktok() }){
                val params = binding.readyToPostView.layoutParams as AppBarLayout.LayoutParams
                params.height = resources.getDimension(R.dimen.ready_to_post_appbar_height).toInt()
                binding.readyToPostView.layoutParams = params
                binding.appBarLayoutReadyToPost.visibility = View.VISIBLE
            }else if(it.readyPosts().isEmpty() && binding.appBarLayoutReadyToPost.visibility == View.VISIBLE){
                val params = binding.readyToPostView.layoutParams as AppBarLayout.LayoutParams
                // Collapsed to 1 px and set INVISIBLE rather than GONE, so the next non-empty list
                // passes the "not VISIBLE" check above and expands it again.
                params.height = 1
                binding.readyToPostView.layoutParams = params
                binding.appBarLayoutReadyToPost.visibility = View.INVISIBLE
            }
        }
    }

    private fun setupObservers() {
        // observeReadyPosts is started separately, directly from onViewCreated.
        observeSelectedPost()
        observePlanFeatures()
    }

    private fun observeSelectedPost() {
        scheduleViewModel.manualPostEventData.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Only a post not yet handled is taken; a second event before permission is granted
            // replaces the pending post.
            it.getContentIfNotHandled()?.let { post ->
                pendingPost = post
                showPermissionRequest()
            }
        }
    }

    /**
     * Lint is silenced because a plain Int is assigned to the annotated scrollFlags property.
     */
    @SuppressLint("WrongConstant")
    private fun setReadyToPostScrollFlags(flags: Int) {
        // Stored before being applied so the saved state always matches what is on screen.
        scrollFlags = flags
        val readyToPostView = binding.readyToPostView
        val lp = readyToPostView.layoutParams as AppBarLayout.LayoutParams
        lp.scrollFlags = flags
        // Reassigning layoutParams makes the view request a layout, so AppBarLayout picks up the
        // new flags.
        readyToPostView.layoutParams = lp
    }

    /**
     * Notifies the list tabs of the given post.
     */
    fun notifyPostUpdated(post: Publishable) {
        // Only DefaultScheduleListFragment children currently in childFragmentManager are
        // notified; the calendar fragment is skipped.
        childFragmentManager.fragments.forEach {
            if (it is DefaultScheduleListFragment) {
                it.onPostUpdated(post)
            }
        }
    }

    /**
     * @see DefaultScheduleListFragment.onPostDeleted
     */
    fun updatePostInLists(post: Publishable) {
        // Despite the method name, each list fragment receives onPostDeleted.
        childFragmentManager.fragments.forEach {
            if (it is DefaultScheduleListFragment) {
                it.onPostDeleted(post)
            }
        }
    }

    fun onPostScheduled(post: Publishable) {
        // Has the same effect as notifyPostUpdated.
        notifyPostInLists(post)
    }

    /**
     * @see DefaultScheduleListFragment.fetchScheduledPosts
     */
    fun refreshListTabs() {
        // Called from onResume, so the list tabs fetch again on every resume.
        childFragmentManager.fragments.forEach {
            if (it is DefaultScheduleListFragment) {
                it.fetchScheduledPosts()
            }
        }
    }

    /**
     * Notifies the list tabs that the given post was modified.
     *
     * @see DefaultScheduleListFragment.onPostUpdated
     */
    fun notifyPostInLists(post: Publishable) {
        childFragmentManager.fragments.forEach {
            if (it is DefaultScheduleListFragment) {
                it.onPostUpdated(post)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        socialProfileId = arguments?.getInt(SOCIAL_PROFILE_ID_KEY)
        // Falls back to SCROLL_FLAG_SCROLL, the calendar tab's flags, when there is no saved
        // state.
        scrollFlags = savedInstanceState?.getInt(scrollFlagsKey, SCROLL_FLAG_SCROLL) ?: SCROLL_FLAG_SCROLL
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DefaultScheduleHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeReadyPosts()
        setupViewPager()
        setupObservers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The profile saved here comes from the view model and may be null.
        outState.putParcelable(SOCIAL_PROFILE_KEY, scheduleViewModel.socialProfile.value)
        outState.putInt(scrollFlagsKey, scrollFlags)
    }

    override fun onResume() {
        super.onResume()
        refreshListTabs()
        // Reapplies the flags restored in onCreate or last set by tab changes.
        setReadyToPostScrollFlags(scrollFlags)
        // Reports the current tab to the host on every resume, not only when the tab changes.
        callbacks?.onScheduleTabSelected(binding.viewPagerScheduleType.currentItem)
    }

    override fun onAttach(context: Context) {
        // The host context must implement PostNavigationCallbacks, or this cast throws
        // ClassCastException during attach.
        callbacks = context as PostNavigationCallbacks
        // as? yields null when the parent fragment is absent or does not implement the listener.
        nestedParent = parentFragment as? NestedCoordinatorLayout.ScrollListener
        super.onAttach(context)
    }

    override fun onDetach() {
        callbacks = null
        nestedParent = null
        super.onDetach()
    }

    companion object {
        private const val SOCIAL_PROFILE_KEY = "social_profile"
        private const val SOCIAL_PROFILE_ID_KEY = "social_profile_id"

        /**
         * Stores both the profile and its id: the id keys the view model and the profile drives
         * the post-limit lookup.
         */
        fun newInstance(profile: SocialProfile): DefaultScheduleHostFragment {
            ExceptionHelper.logMessage("DefaultScheduleHostFragment newInstance profile:$profile")
            val fragment = DefaultScheduleHostFragment()
            val arguments = Bundle()
            arguments.putParcelable(SOCIAL_PROFILE_KEY, profile)
            arguments.putInt(SOCIAL_PROFILE_ID_KEY, profile.id)
            fragment.arguments = arguments
            return fragment
        }

    }

    fun updateSocialProfile(
        socialProfile: SocialProfile
    ) {
        // Lists get updateSocialProfile and the calendar gets setSocialProfile; any other child
        // fragment is ignored.
        childFragmentManager.fragments.forEach {
            if (it is DefaultScheduleListFragment) {
                it.updateSocialProfile(socialProfile)
            } else if (it is ScheduleCalendarFragment) {
                it.setSocialProfile(socialProfile)
            }
        }
    }

}
