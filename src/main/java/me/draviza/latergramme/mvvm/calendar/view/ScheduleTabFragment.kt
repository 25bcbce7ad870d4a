/*
 * Hosts a swipeable pager with one schedule page per social profile, a tab strip of profile
 * avatars above it, and routing of post and profile updates to the right page. Once the main
 * activity view model reports a non-null active account, the fragment starts observing the
 * schedule view model. Each delivered profile list replaces the pager adapter and then restyles
 * the tabs that TabLayout rebuilt from it. Public methods look up a page by profile id through the
 * view model's position lookup and the adapter. Each then calls a different method depending on
 * whether the page is a default or an Instagram host. Page and tab changes go back to the view
 * model and can raise snackbars about expired connections.
 */
package me.draviza.latergramme.mvvm.calendar.view

import app.analytics.AnalyticsEventFactory
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import banner.BannerContent.ActionBanner
import banner.BannerContent.SnackbarAction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_INDEFINITE
import com.google.android.material.tabs.TabLayout
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.ui.widgets.NestedCoordinatorLayout
import dagger.hilt.android.AndroidEntryPoint
import dagger.Lazy
import javax.inject.Inject
import app.binding.ScheduleTabBinding
import app.binding.WidgetSocialProfileTabBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleHostFragment
import me.draviza.latergramme.mvvm.calendar.vm.ScheduleTabViewModel
import app.schedule.profiles.SchedulePagerAdapter
import app.schedule.profiles.SocialProfileTabInflater
import app.settings.ProfileChange
import app.snackbar.SnackbarHelper
import app.utils.Event

@AndroidEntryPoint
class ScheduleTabFragment : Hilt_ScheduleTabFragment(), NestedCoordinatorLayout.ScrollListener {
    @Inject
    lateinit var viewModelFactory: Lazy<AnalyticsEventFactory?>

    private val mainViewModel by activityViewModels<DefaultMainActivityVM>()
    private val scheduleViewModel by viewModels<ScheduleTabViewModel.DefaultScheduleTabViewModel>()
    private lateinit var binding: ScheduleTabBinding
    /**
     * Gates observeViewModel so the schedule observers are registered once per view; it is reset
     * for every new view because observers are bound to viewLifecycleOwner and die with the old
     * view.
     */
    private var viewModelObserved = false

    companion object {
        fun create() = ScheduleTabFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScheduleTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        mainViewModel.fetchPlanFeatureDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTabs()

        viewModelObserved = false
        // Null accounts are skipped, so observation starts with the first real account after the
        // view is created.
        mainViewModel.activeAccount.observe(viewLifecycleOwner) { it?.let(::onAccountChanged) }
    }

    private fun setupTabs() {
        // Keeps two pages on each side of the current one alive, so their host fragments stay
        // available to findFragmentForProfile while the user is nearby.
        binding.viewPager.offscreenPageLimit = 2
        // Linking here lets TabLayout recreate its tabs whenever a new adapter is set, which
        // populateTabs relies on when it reads tabCount.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            ExceptionHelper.logMessage("Profile Reselected: ${tab.position}")
        }

        // Only tabs that already carry a custom profile view from populateTabs are restyled; the
        // unselected one loses its highlight background and is dimmed to 40% opacity.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            ExceptionHelper.logMessage("Profile Unselected: ${tab.position}")
            tab.customView?.let { view ->
                val binding = WidgetSocialProfileTabBinding.bind(view)
                binding.profileBackground.visibility = View.GONE
                binding.root.alpha = 0.4f
            }
        }

        // Restores full opacity and the highlight, then plays the bounce animation on the profile
        // type icon.
        override fun onTabSelected(tab: TabLayout.Tab) {
            ExceptionHelper.logMessage("Profile Selected: ${tab.position}")
            tab.customView?.let { view ->
                val binding = WidgetSocialProfileTabBinding.bind(view)
                binding.profileBackground.visibility = View.VISIBLE
                binding.root.alpha = 1.0f
                val anim = AnimationUtils.loadAnimation(context, R.anim.switch_profile_bounce)
                binding.profileTypeImage.startAnimation(anim)
            }
        }
    }

    override fun onScrolled(scrollFlags: Int) {
        // The cast assumes the tab strip sits directly inside an AppBarLayout; reassigning
        // layoutParams makes the view apply the new scroll flags.
        val appBarLayoutParams = binding.tabLayout.layoutParams as AppBarLayout.LayoutParams
        appBarLayoutParams.scrollFlags = scrollFlags
        binding.tabLayout.layoutParams = appBarLayoutParams
    }

    /**
     * Does nothing when the post has no profile id, when the pager has no adapter yet, or when the
     * view model cannot place the profile.
     */
    fun showPost(post: Publishable) {
        val profileId = post.socialProfileId ?: return
        val fragment = findFragmentForProfile(profileId)

        when (fragment) {
            is DefaultScheduleHostFragment -> fragment.notifyPostUpdated(post)
            is InstagramScheduleHostFragment -> fragment.showPost(post)
            else -> {
                // No matching fragment or adapter for the post profile
            }
        }
    }

    fun updatePost(post: Publishable) {
        val profileId = post.socialProfileId ?: return
        val fragment = findFragmentForProfile(profileId)

        when (fragment) {
            is DefaultScheduleHostFragment -> fragment.notifyPostInLists(post)
            is InstagramScheduleHostFragment -> fragment.notifyPostScheduled(post)
            else -> {
                // No matching fragment or adapter for the post profile
            }
        }
    }

    fun updatePostInLists(post: Publishable) {
        val profileId = post.socialProfileId ?: return
        val fragment = findFragmentForProfile(profileId)

        when (fragment) {
            is DefaultScheduleHostFragment -> fragment.updatePostInLists(post)
            is InstagramScheduleHostFragment -> fragment.forwardPostUpdated(post)
            else -> {
                // No matching fragment or adapter for the post profile
            }
        }
    }

    /**
     * Filters the profiles again with the same rule used to build the pager, so currentItem
     * indexes a matching list; returns an empty string when nothing is at that index.
     */
    fun getSelectedProfileType(): String {
        val profiles =
            filterProfiles(
                scheduleViewModel.profilesResult.value?.peekContent()
            )
        val currentItem = binding.viewPager.currentItem
        val profile = profiles?.getOrNull(currentItem)
        return profile?.profileType.orEmpty()
    }

    fun getCurrentFragment(): Fragment? {
        // Returns null until the first profile list has installed an adapter.
        val adapter = binding.viewPager.adapter as? SchedulePagerAdapter
        return adapter?.getFragmentAt(binding.viewPager.currentItem)
    }

    fun openPost(publishable: Publishable?) {
        if (publishable == null) return

        val profileId = publishable.socialProfileId ?: return
        val fragment = findFragmentForProfile(profileId)

        when (fragment) {
            is DefaultScheduleHostFragment -> fragment.onPostScheduled(publishable)
            is InstagramScheduleHostFragment -> fragment.notifyPostReady(publishable)
            else -> {
                // No matching fragment or adapter for the post profile
            }
        }
    }

    fun updateInstagramProfile(socialProfile: SocialProfile?) {
        socialProfile ?: return

        val fragment = findFragmentForProfile(socialProfile.id)

        when (fragment) {
            is InstagramScheduleHostFragment -> fragment.refreshProfilePosts(socialProfile)
            else -> {
                // Disregard the profile update
            }
        }
    }

    fun refreshChildFragments() {
        // Walks every attached child fragment, not just the visible page; return@forEach only ends
        // the current iteration, and fragments of other types are ignored.
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is InstagramScheduleHostFragment -> {
                    fragment.refreshPosts()
                    return@forEach
                }

                is DefaultScheduleHostFragment -> {
                    fragment.refreshListTabs()
                    return@forEach
                }
            }
        }
    }

    fun applyProfileUpdate(socialProfile: SocialProfile) {
        val fragment = findFragmentForProfile(socialProfile.id)
        when (fragment) {
            is DefaultScheduleHostFragment -> fragment.updateSocialProfile(socialProfile)
            is InstagramScheduleHostFragment -> fragment.applyProfileFilter(socialProfile)
            else -> { }
        }
    }

    /**
     * Shared lookup for the routing methods: no adapter means the profiles have not arrived yet,
     * and the view model returning null means the id is not in the pager.
     */
    private fun findFragmentForProfile(profileId: Int): Fragment? {
        val adapter = (binding.viewPager.adapter as? SchedulePagerAdapter) ?: return null
        val position = scheduleViewModel.findProfilePosition(profileId) ?: return null
        return adapter.getFragmentAt(position)
    }

    private fun onAccountChanged(account: Account) {
        // Later account changes are ignored so the same observers are not added twice for this
        // view.
        if (viewModelObserved) return
        viewModelObserved = true
        observeViewModel()
    }

    private fun observeViewModel() {
        with(scheduleViewModel) {
            autoPublishState.observe(viewLifecycleOwner, ::showConnectionState)
            profilesResult.observe(viewLifecycleOwner, ::onProfilesChanged)
        }
    }

    private fun showConnectionState(state: ProfileChange) {
        val activity = activity ?: return

        // Only a renamed profile gets a banner; it stays until dismissed and its action asks the
        // main view model to reconnect that profile id.
        if (state is ProfileChange.ProfileRenamed) {
            val message = getString(R.string.fb_connection_expired_message, state.displayName)
            val action = getString(R.string.refresh_action_title)
            val content = ActionBanner(message, action, {
                mainViewModel.reconnectProfile(state.profileId)
            }, LENGTH_INDEFINITE)

            SnackbarHelper.showSnackbarInActivity(content, activity)
        }
    }

    private fun onProfilesChanged(profilesEvent: Event<List<SocialProfile>?>?) {
        // Rebuilds only when getContentIfNotHandled yields a list; the pager is set up before the
        // tabs because the tabs are created from the new adapter.
        val profiles = filterProfiles(profilesEvent?.getContentIfNotHandled()) ?: return
        setupPager(profiles)
        populateTabs(profiles)
    }

    /** Filters the provided list depending on the flags set in main activity. */
    private fun filterProfiles(profiles: List<SocialProfile>?): List<SocialProfile>? {
        // A missing flag value counts as disabled, so TikTok profiles are dropped until the flag
        // is explicitly true; a null list stays null.
        val tikTokEnabled = mainViewModel.tikTokEnabled.value == true
        return if (tikTokEnabled) {
            profiles
        } else {
            profiles?.filter { profile -> !profile.isTiktok }
        }
    }

    private fun setupPager(profiles: List<SocialProfile>) {
        // A new adapter replaces any earlier one on every profile update, so pages are rebuilt for
        // the new list.
        binding.viewPager.adapter = SchedulePagerAdapter(profiles, childFragmentManager)
        // Falls back to the first page when the view model has no active profile position.
        val focusedProfile = scheduleViewModel.findActiveProfilePosition() ?: 0
        binding.viewPager.setCurrentItem(focusedProfile, true)

        // Moving to the item the pager is already on fires no onPageSelected, so position 0 is
        // reported to the view model directly; other positions reach it through
        // pageChangeListener.
        if (focusedProfile == 0){
            scheduleViewModel.onProfileSelected(focusedProfile)
        }
    }

    private fun populateTabs(profiles: List<SocialProfile>) {
        // Without a context the tabs keep their default look.
        val inflater = SocialProfileTabInflater(context ?: return)

        val tabs = mutableListOf<TabLayout.Tab>().apply {
            // Collects the tabs that setupWithViewPager created for the new adapter.
            repeat(binding.tabLayout.tabCount) { position ->
                binding.tabLayout.getTabAt(position)?.let(::add)
            }
        }

        // Tabs and profiles are paired by index; a tab with no matching profile, for example when
        // there are three tabs but two profiles, gets the empty placeholder view.
        tabs.forEachIndexed { position, tab ->
            val profile = profiles.getOrNull(position)
            val view = if (profile == null) {
                inflater.createEmptyProfileView()
            } else {
                // Runs for every profile on each rebuild, so each expired profile in a new list
                // can raise its banner here.
                showProfileExpiredDialog(profile)
                tab.text = profile.profileType + "_" + profile.nickname
                // The focused flag from the view model decides how the tab view is first drawn,
                // before any selection listener runs.
                inflater.createProfileView(profile, scheduleViewModel.isFocusedProfile(position))
            }
            tab.customView = view
        }
    }

    private fun showProfileExpiredDialog(socialProfile: SocialProfile){
        // Non-expired profiles return without any UI. The profile type string is compared with
        // each enum constant's toString.
        if (socialProfile.isProfileExpired){
            when(socialProfile.profileType){
                SocialProfileType.INSTAGRAM.toString() ->{
                    // Nothing is shown for expired Instagram profiles
                }
                SocialProfileType.FACEBOOK.toString() ->{
                    val message = getString(R.string.profile_connection_expired_message, socialProfile.displayName)
                    val action = getString(R.string.refresh_action_title)
                    // The refresh action here is an empty lambda, and no length is passed, unlike
                    // the renamed-profile banner.
                    val content = ActionBanner(message, action, { })
                    val activity = activity ?: return
                    SnackbarHelper.showSnackbarInActivity(content, activity)
                }
                else -> {
                    val message = getString(R.string.profile_connection_expired_message, socialProfile.displayName)
                    val action = getString(R.string.OK)
                    val content = SnackbarAction(message, action)
                    val activity = activity ?: return
                    SnackbarHelper.showSnackbarInActivity(content, activity)
                }
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        // Every page change reports the new position to the view model. If the profile there is
        // expired, the same banner as in populateTabs is shown again.
        override fun onPageSelected(position: Int) {
            scheduleViewModel.onProfileSelected(position)
            scheduleViewModel.getProfileAt(position)?.let { profile ->
                if (profile.isProfileExpired) {
                    showProfileExpiredDialog(profile)
                }
            }
        }
    }
}
