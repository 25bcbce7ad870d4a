package me.draviza.latergramme.mvvm.account.ui

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ralbelia.ui_trendslist.ui.TrendsListFragment
import me.draviza.latergramme.mvvm.calendar.view.ScheduleTabFragment
import me.draviza.latergramme.mvvm.media.library.view.MediaLibraryFragment
import notifications.handlers.NavigationNotificationHandler.NavigationTab

/**
 * The main screen's pages, one per NavigationTab and in its order. The pager may restore the
 * fragments itself, so the ones in use are taken from instantiateItem rather than from getItem.
 */
class MainPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = SparseArray<Fragment>()

    override fun getCount() = NavigationTab.values().size

    override fun getItem(position: Int): Fragment = when (NavigationTab.values()[position]) {
        NavigationTab.MediaTab -> MediaLibraryFragment.createDefault()
        NavigationTab.ScheduleTab -> ScheduleTabFragment.create()
        NavigationTab.TrendsTab -> TrendsListFragment()
        NavigationTab.AccountTab -> AccountFragment.newInstance()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    /**
     * Null while the page has not been created yet.
     */
    fun getFragment(tab: NavigationTab): Fragment? = fragments.get(tab.ordinal)
}
