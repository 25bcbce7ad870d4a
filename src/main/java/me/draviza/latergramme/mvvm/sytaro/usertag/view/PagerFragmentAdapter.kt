package me.draviza.latergramme.mvvm.sytaro.usertag.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feed.BasePagerAdapter

/**
 * Supports adding additional fragments to the pager adapter and finding them by their id.
 * Only 1 fragment with the same id is supported.
 */
class PagerFragmentAdapter(fragmentManager: FragmentManager) :
    BasePagerAdapter<Fragment>(fragmentManager) {

    /**
     * fragments and fragmentsIds are parallel lists: the id at index i belongs to the fragment at
     * index i, and addFragment appends to both to keep them aligned.
     */
    private val fragments = arrayListOf<Fragment>()
    private val fragmentsIds = arrayListOf<Int>()

    private fun indexOfId(fragmentId: Int): Int {
        return fragmentsIds.indexOf(fragmentId)
    }

    override fun getCount(): Int = fragments.count()

    override fun getItem(position: Int): Fragment = fragments[position]

    /** Each added fragment has its own page tag, so a new adapter shows its own fragments, not the last one's. */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    fun addFragment(fragment: Fragment, id: Int) {
        fragments.add(fragment)
        fragmentsIds.add(id)
    }

    /**
     * Returns null for an unknown id; with a repeated id, indexOf finds the first fragment added
     * with it.
     */
    fun getFragmentById(id: Int) : Fragment?{
        val index = indexOfId(id)
        if(index != -1) return getFragmentAt(index)
        return null
    }
}
