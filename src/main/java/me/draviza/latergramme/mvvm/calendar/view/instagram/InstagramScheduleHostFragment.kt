/*
 * Shows one profile's Instagram schedule in a tab pager and passes post and profile changes from
 * the hosting activity on to the tab fragments that exist at that moment. The profile comes in the
 * arguments set by newInstance and seeds a PublishablePostsViewModel, which is created in onCreate
 * so child tabs can share it. That model's list state drives the ready-to-post bar in the app bar.
 * Navigation requests go out through the activity, which must implement PostNavigationCallbacks
 * and is held only between onAttach and onDetach.
 */
package me.draviza.latergramme.mvvm.calendar.view.instagram

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsEventFactory
import app.analytics.events.ScheduleViewType
import app.binding.ScheduleHostBinding
import app.post.navigation.PostNavigationCallbacks
import app.posts.PublishablePostsViewModel
import app.schedule.ui.InstagramSchedulePagerAdapter
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.calendar.view.ScheduleCalendarFragment
import me.draviza.latergramme.ui.widgets.ReadyToPostView

/**
 * Schedule of one Instagram profile: calendar, list and grid preview tabs. The tabs share this
 * fragment's [PublishablePostsViewModel], which holds the profile.
 */
@AndroidEntryPoint
open class InstagramScheduleHostFragment : Hilt_InstagramScheduleHostFragment() {

    /**
     * Combined with the profile from the arguments by PublishablePostsViewModel.createFactory to
     * build the shared model.
     */
    @Inject
    lateinit var viewModelFactory: PublishablePostsViewModel.AssistedFactory

    @Inject
    lateinit var analyticsEventFactory: AnalyticsEventFactory

    private lateinit var binding: ScheduleHostBinding
    private var callbacks: PostNavigationCallbacks? = null

    /**
     * Created lazily and scoped to this fragment; the factory gets null for the profile when the
     * fragment has no arguments.
     */
    private val postsViewModel: PublishablePostsViewModel by viewModels {
        PublishablePostsViewModel.createFactory(
            viewModelFactory,
            arguments?.getParcelable(SOCIAL_PROFILE_KEY)
        )
    }

    fun getViewModel(): PublishablePostsViewModel = postsViewModel

    /** The ready bar's taps, as the default schedule host handles its own. */
    private val readyToPostListener = object : ReadyToPostView.ReadyToPostListener {
        override fun onAllPostsSelected(posts: ArrayList<Publishable>) {
            // A tap before the profile is loaded is dropped.
            val profile = postsViewModel.socialProfile.value ?: return
            callbacks?.startReadyPostsListActivity(profile, posts)
        }

        override fun onPostSelected(post: Publishable) {
            callbacks?.startEditPostActivity(ScheduleViewType.READY_TO_POST, post)
        }

        override fun onPostRemoveRequested(post: Publishable) {
            // A remove request from the bar is handed on as a manual post-now.
            callbacks?.onManualPostNow(post)
        }
    }

    /** The list tab loads the posts; those whose time has come fill the ready bar, which shows only while it has any. */
    private fun observeReadyPosts() {
        binding.readyToPostView.listener = readyToPostListener
        // Starts hidden; the observer below shows it only once the list state holds ready posts.
        binding.appBarLayout.isVisible = false
        postsViewModel.listState.observe(viewLifecycleOwner) {
            binding.readyToPostView.setReadyPosts(it.readyPosts())
            binding.appBarLayout.isVisible = it.readyPosts().isNotEmpty()
        }
    }

    override fun onAttach(context: Context) {
        // The host activity must implement PostNavigationCallbacks, otherwise this cast throws
        // ClassCastException on attach.
        callbacks = context as PostNavigationCallbacks
        super.onAttach(context)
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before the tabs, so the tabs find it in this fragment's store.
        getViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScheduleHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeReadyPosts()
        setupViewPager()
    }

    override fun onResume() {
        super.onResume()
        // onPageSelected fires only when the page changes, so the current page is reported again
        // on each resume.
        callbacks?.onScheduleTabSelected(binding.viewPagerScheduleType.currentItem)
    }

    private fun setupViewPager() {
        with(binding) {
            // Keeps one page on each side of the current one alive.
            viewPagerScheduleType.offscreenPageLimit = 1
            tabLayoutScheduleType.setupWithViewPager(viewPagerScheduleType)
            viewPagerScheduleType.adapter =
                InstagramSchedulePagerAdapter(childFragmentManager, requireContext())

            // The calendar tab carries a menu that refreshes the calendar's visible pages.
            val calendarMenuLayout = LayoutInflater.from(requireContext())
                .inflate(R.layout.tab_layout_calendar, tabLayoutScheduleType, false)
            calendarMenuLayout.findViewById<ImageView>(R.id.tab_menu).setOnClickListener {
                val popupMenu = PopupMenu(requireContext(), it)
                popupMenu.menuInflater.inflate(R.menu.menu_schedule_calendar, popupMenu.menu)
                popupMenu.menu.getItem(0).setOnMenuItemClickListener {
                    // Page 0 is taken to be the calendar; if the adapter or fragment there is of
                    // another type, the as? casts turn this into a no-op.
                    val pagerAdapter = viewPagerScheduleType.adapter as? InstagramSchedulePagerAdapter
                    (pagerAdapter?.getFragmentAt(0) as? ScheduleCalendarFragment)?.updateVisiblePages()
                    true
                }
                popupMenu.show()
            }
            // Tab 0 exists only because the adapter was set above; if it were missing, the menu
            // would not be attached.
            tabLayoutScheduleType.getTabAt(0)?.customView = calendarMenuLayout
            viewPagerScheduleType.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrollStateChanged(state: Int) {
                    // The menu is updated once scrolling settles rather than on every scroll
                    // frame.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        updateTabMenuVisibility()
                    }
                }

                override fun onPageSelected(position: Int) {
                    callbacks?.onScheduleTabSelected(position)
                }
            })
        }
        // Sets the menu for the tab selected at startup, before any page change has been seen.
        updateTabMenuVisibility()
    }

    /**
     * The calendar menu shows only while the calendar tab is selected.
     */
    private fun updateTabMenuVisibility() {
        val tabLayout = binding.tabLayoutScheduleType
        val tabMenu = tabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.tab_menu)
        // GONE rather than INVISIBLE, so the hidden menu takes no space in the calendar tab.
        tabMenu?.visibility = if (tabLayout.selectedTabPosition == 0) View.VISIBLE else View.GONE
    }

    fun showPost(post: Publishable) {
        // Showing a post only refreshes it in the tabs; there is no scrolling or navigation here.
        updatePostInTabs(post)
    }

    fun notifyPostScheduled(post: Publishable) {
        updatePostInTabs(post)
    }

    /**
     * A published post leaves the ready bar: the list is loaded again, and the bar follows it.
     */
    fun forwardPostUpdated(post: Publishable) {
        updatePostInTabs(post)
        // The update goes in first, then the reload; the ready bar changes only when the new list
        // state arrives.
        refreshPosts()
    }

    /**
     * A new post of this profile is added to the list and to the grid preview.
     */
    fun notifyPostReady(post: Publishable) {
        // Only fragments currently in the child manager get the post, so a tab that has not been
        // created yet misses it.
        childFragmentManager.fragments.forEach {
            when (it) {
                is InstagramScheduleListFragment -> it.addPost(post)
                is InstagramSchedulePreviewFragment -> it.addPost(post)
            }
        }
    }

    /**
     * The refreshed profile replaces the shared one, then the tabs load its posts again.
     */
    fun refreshProfilePosts(socialProfile: SocialProfile) {
        // The shared model gets the new profile before any tab is told to reload.
        getViewModel().updateSocialProfile(socialProfile)
        childFragmentManager.fragments.forEach {
            // The calendar is handed the profile instead of being told to fetch.
            when (it) {
                is InstagramScheduleListFragment -> it.fetchScheduledPosts()
                is InstagramSchedulePreviewFragment -> it.onProfileRefreshed(socialProfile)
                is ScheduleCalendarFragment -> it.setSocialProfile(socialProfile)
            }
        }
    }

    fun refreshPosts() {
        // Reloads with the current profile; the calendar is not touched.
        childFragmentManager.fragments.forEach {
            when (it) {
                is InstagramScheduleListFragment -> it.fetchScheduledPosts()
                is InstagramSchedulePreviewFragment -> it.reloadPosts()
            }
        }
    }

    /**
     * Unlike refreshProfilePosts, this leaves the shared model's profile unchanged and tells only
     * the tabs.
     */
    fun applyProfileFilter(socialProfile: SocialProfile) {
        childFragmentManager.fragments.forEach {
            when (it) {
                is InstagramScheduleListFragment -> it.updateSocialProfile(socialProfile)
                is InstagramSchedulePreviewFragment -> it.updateSocialProfile(socialProfile)
                is ScheduleCalendarFragment -> it.setSocialProfile(socialProfile)
            }
        }
    }

    private fun updatePostInTabs(post: Publishable) {
        // The calendar tab gets no per-post update here.
        childFragmentManager.fragments.forEach {
            when (it) {
                is InstagramScheduleListFragment -> it.updatePost(post)
                is InstagramSchedulePreviewFragment -> it.onPostUpdated(post)
            }
        }
    }

    companion object {
        private const val SOCIAL_PROFILE_KEY = "social_profile"

        /**
         * The profile goes into the arguments because the view model factory reads it from there,
         * and arguments are restored when the fragment is recreated.
         */
        fun newInstance(profile: SocialProfile): InstagramScheduleHostFragment {
            val fragment = InstagramScheduleHostFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(SOCIAL_PROFILE_KEY, profile)
            }
            return fragment
        }
    }
}
