/*
 * Supplies three titled pages to a fragment pager built on BasePagerAdapter: position 0 is the
 * schedule calendar, 1 the Instagram schedule list, and any other position the Instagram preview.
 * Titles and fragments are picked by the same position switch, so the two methods must stay in
 * step with each other and with getCount.
 */
package app.schedule.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feed.BasePagerAdapter
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.calendar.view.ScheduleCalendarFragment
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleListFragment
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramSchedulePreviewFragment

class InstagramSchedulePagerAdapter(fm: FragmentManager, private val context: Context) :
    BasePagerAdapter<Fragment>(fm) {


    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                context.getString(R.string.title_calendar)
            }
            1 -> {
                context.getString(R.string.title_list)
            }
            else -> {
                context.getString(R.string.title_preview)
            }

        }
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                ScheduleCalendarFragment()
            }
            1 -> {
                InstagramScheduleListFragment()
            }
           else -> {
               InstagramSchedulePreviewFragment()
            }
        }
    }

    override fun getCount(): Int {
        // This must match the branches in getPageTitle and getItem; with 3, positions run from 0
        // to 2, so only position 2 reaches the else branches.
        return 3
    }

    companion object
}
