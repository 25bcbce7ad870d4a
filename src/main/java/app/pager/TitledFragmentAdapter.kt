/*
 * Pager adapter that keeps fragments and their tab titles in two parallel lists. addFragment
 * appends to both lists together, so they stay the same length and one position indexes both a
 * page and its title.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feed.BasePagerAdapter

class TitledFragmentAdapter(manager: FragmentManager) : BasePagerAdapter<Fragment>(manager) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    private fun indexOfTitle(title: String): Int {
        return titles.indexOf(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Finds the first page added under the given title, because indexOf stops at the first match.
     * With duplicate titles, later pages cannot be found this way, and an unknown title returns
     * null.
     */
    fun getFragmentByTitle(title: String): Fragment? {
        val i = indexOfTitle(title)
        return if (i != -1) getFragmentAt(i) else null
    }

}
