/*
 * Declares compose handling in two forms. One is tied to a weakly held fragment and receives post
 * LiveData and an analytics factory. The other works on a single Post value together with the
 * account.
 */
package app.telrotra.listeners

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsEventFactory
import app.binding.ActivityTelroTraBinding
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.post.domain.model.Post
import java.lang.ref.WeakReference
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment

interface TelroTraHandler {
    fun handleComposeForFragment(
        weakFragmentRef: WeakReference<TelroTraFragment>,
        telroTraViewBinding: ActivityTelroTraBinding,
        postLiveData: LiveData<Post>,
        account: Account,
        analyticsTracker: AnalyticsEventFactory
    )

    fun handleCompose(
        telroTraViewBinding: ActivityTelroTraBinding,
        post: Post,
        account: Account
    )
}
