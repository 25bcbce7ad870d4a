/*
 * Supplies one schedule fragment per social profile to a pager. Instagram profiles get an
 * Instagram host fragment and all others get the default host, while an empty list still yields a
 * single empty-profile page.
 */
package app.schedule.profiles

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feed.BasePagerAdapter
import com.ralbelia.android.core.models.SocialProfile
import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleHostFragment
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleHostFragment
import me.draviza.latergramme.mvvm.scheduleTab.EmptySocialProfileFragment

internal class SchedulePagerAdapter(
    private val profiles: List<SocialProfile>,
    fm: FragmentManager
) : BasePagerAdapter<Fragment>(fm) {
    /**
     * The count is at least 1, so with no profiles getOrNull(0) returns null and the pager shows
     * the empty-profile fragment.
     */
    override fun getCount() = if (profiles.isEmpty()) 1 else profiles.size

    override fun getItem(position: Int): Fragment =
        when (val profile = profiles.getOrNull(position)) {
            null -> EmptySocialProfileFragment()
            else ->
                if (profile.isInstagram) {
                    InstagramScheduleHostFragment.newInstance(profile)
                } else {
                    DefaultScheduleHostFragment.newInstance(profile)
                }
        }
}
