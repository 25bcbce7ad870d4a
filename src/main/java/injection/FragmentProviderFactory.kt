package injection

import androidx.fragment.app.Fragment
import com.ralbelia.android.core.presentables.Publishable
import me.draviza.latergramme.mvvm.viewpostdetail.fragments.ViewStoryDetailFragment

/**
 * The detail page shown for a post: a story's own page; none for other posts.
 */
class FragmentProviderFactory {
    fun createFragment(publishable: Publishable?): Fragment? =
        if (publishable?.isInstagramStory() == true) ViewStoryDetailFragment.create() else null
}
