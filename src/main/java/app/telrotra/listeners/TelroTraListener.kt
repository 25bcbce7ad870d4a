/*
 * Declares setup of the screen's actions for one Post and account. It also declares observation of
 * post LiveData for a weakly held fragment, which additionally gets the account and an analytics
 * factory.
 */
package app.telrotra.listeners

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsEventFactory
import app.binding.ActivityTelroTraBinding
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.post.domain.model.Post
import java.lang.ref.WeakReference
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment

interface TelroTraListener {
    fun setupActions(
        telroTraViewBinding: ActivityTelroTraBinding,
        post: Post,
        account: Account
    )

    fun observePost(
        weakFragmentRef: WeakReference<TelroTraFragment>,
        telroTraViewBinding: ActivityTelroTraBinding,
        postLiveData: LiveData<Post>,
        account: Account,
        analyticsTracker: AnalyticsEventFactory
    )
}
