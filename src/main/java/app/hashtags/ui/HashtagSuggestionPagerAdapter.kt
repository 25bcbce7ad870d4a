/*
 * Supplies the two pages of a ViewPager2 hashtag-suggestion screen, one auto and one manual
 * fragment, with isStarter choosing their order.
 */
package app.hashtags.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.fragment.HashtagSuggestionAutoFragment
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.fragment.HashtagSuggestionManualFragment

class HashtagSuggestionPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val isStarter: Boolean) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // isStarter false puts auto at 0 and manual at 1; true puts manual at 0 and auto at 1.
            // Any other position falls back to manual.
            0 -> if (!isStarter) HashtagSuggestionAutoFragment() else HashtagSuggestionManualFragment()
            1 -> if (isStarter) HashtagSuggestionAutoFragment() else HashtagSuggestionManualFragment()
            else -> HashtagSuggestionManualFragment()
        }
    }
}
