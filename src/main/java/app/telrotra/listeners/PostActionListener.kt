/*
 * Declares two ways to act on a post. One is tied to a weakly held fragment and takes post
 * LiveData plus an analytics factory. The other takes a single Post value that is already at hand.
 */
package app.telrotra.listeners

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsEventFactory
import app.binding.ActivityTelroTraBinding
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.post.domain.model.Post
import java.lang.ref.WeakReference
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment

interface PostActionListener {
    fun performActionForFragment(
        weakFragmentRef: WeakReference<TelroTraFragment>,
        telroTraViewBinding: ActivityTelroTraBinding,
        postLiveData: LiveData<Post>,
        account: Account,
        analyticsTracker: AnalyticsEventFactory
    )

    fun performAction(
        telroTraViewBinding: ActivityTelroTraBinding,
        post: Post,
        account: Account
    )
}
