/*
 * Supplies two pages to a fragment pager: position 0 shows the schedule calendar under its title,
 * and every other position shows the default schedule list.
 */
package app.schedule.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feed.BasePagerAdapter
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleListFragment
import me.draviza.latergramme.mvvm.calendar.view.ScheduleCalendarFragment

class SchedulePagerAdapter(fm: FragmentManager, private val context: Context) :
    BasePagerAdapter<Fragment>(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            context.getString(R.string.title_calendar)
        } else {
            context.getString(R.string.title_list)
        }
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            ScheduleCalendarFragment()
        } else {
            DefaultScheduleListFragment()
        }
    }

    override fun getCount(): Int {
        // Two pages means positions 0 and 1, so the else branches in getPageTitle and getItem
        // serve only position 1.
        return 2
    }

    companion object
}
