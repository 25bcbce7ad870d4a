package app.feed

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter of fragments that remembers the fragment shown at each position, so the host can
 * reach a page (also one the fragment manager restored) while it is attached.
 */
abstract class BasePagerAdapter<T : Fragment>(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages = SparseArray<T>()

    abstract override fun getItem(position: Int): T

    @Suppress("UNCHECKED_CAST")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as T
        pages.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        pages.remove(position)
        super.destroyItem(container, position, item)
    }

    /**
     * The fragment at the position, or null while that page is not instantiated.
     */
    fun getFragmentAt(position: Int): T? = pages.get(position)
}
