/*
 * Shows the scheduled-post list for one social profile as a single page, reusing the Instagram
 * schedule host, and sends a chosen post to the TikTok share screen. onCreate puts the
 * "social_profile" argument into the view model. onViewCreated hides the tab strip, installs a
 * one-page adapter and re-registers the postSelection observer. Each selection event is used once
 * and becomes an intent carrying the wrapped post and the profile's display nickname.
 */
package me.draviza.latergramme.mvvm.calendar.view.tiktok

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.feed.BasePagerAdapter
import app.utils.Event
import com.google.android.material.tabs.TabLayout
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleHostFragment
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleListFragment
import me.draviza.latergramme.mvvm.sharetiktokpost.view.activity.ShareTiktokPostActivity
import org.parceler.Parcels

class TikTokScheduleHostFragment : InstagramScheduleHostFragment() {

    companion object

    /**
     * getCount is 1, so only position 0 is ever requested, and both branches build the same
     * fragment type anyway.
     */
    class ScheduleListPagerAdapter(fm: FragmentManager): BasePagerAdapter<Fragment>(fm){
        override fun getItem(pos: Int): Fragment {
            return if(pos == 0) InstagramScheduleListFragment() else InstagramScheduleListFragment()
        }

        override fun getCount(): Int  = 1

        /**
         * The title is never seen because the tab layout is hidden.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val profile =
            arguments?.getParcelable<SocialProfile>(
                "social_profile"
            )
        // Becomes null when there are no arguments or no profile under that key.
        getViewModel().socialProfile.value = profile
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scheduleTabLayout =
            view.findViewById<TabLayout>(R.id.tab_layout_schedule_type)

        val viewPagerScheduleType =
            view.findViewById<ViewPager>(R.id.view_pager_schedule_type)

        // With a single page, the tab strip would only show an empty tab.
        scheduleTabLayout.setVisibility(View.GONE)
        viewPagerScheduleType?.setAdapter(
            ScheduleListPagerAdapter(
                childFragmentManager
            )
        )

        // Clears observers bound to the view lifecycle owner first, so a selection is handled here
        // only once rather than also by an earlier observer on the same owner.
        getViewModel().postSelection.removeObservers(viewLifecycleOwner)

        getViewModel().postSelection.observe(
            viewLifecycleOwner
        ) { resource: Event<Publishable?> ->
            handlePublishable(
                resource
            )
        }
    }

    private fun handlePublishable(resource: Event<Publishable?>) {
        // Returns without navigating when the event yields no content.
        val publishable: Publishable = resource.getContentIfNotHandled() ?: return
        openShareScreen(publishable)
    }

    private fun openShareScreen(publishable: Publishable) {
        val shareTikTokPostIntent = Intent(
            activity,
            ShareTiktokPostActivity::class.java
        )
        // Falls back to an empty name when no profile is set or it has no nickname.
        val tikTokUsername =
            getViewModel().socialProfile.value
                ?.getDisplayNickname() ?: ""
        shareTikTokPostIntent.putExtra(
            "post",
            Parcels.wrap(publishable)
        )
        shareTikTokPostIntent.putExtra(
            "TIKTOK_PROFILE_NAME",
            tikTokUsername
        )
        // Launched from the host activity, so the result with request code 1200 goes to that
        // activity, not to this fragment.
        if(activity != null)
            activity?.startActivityForResult(
                shareTikTokPostIntent,
                1200
            )

    }
}
