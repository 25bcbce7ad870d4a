/*
 * Sends an identify call for a signed-in user, then ties crash reports to that user id. The
 * factory builds the event from the ids, email and optional account, and stored preferences fill
 * in identify's remaining arguments.
 */
package app.network.gson

import app.analytics.AnalyticsEventFactory
import app.preferences.PreferenceStore
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentAccount
import com.ralbelia.android.core.utils.CrashlyticsUtil

object AnalyticsIdentifier {

    @JvmStatic
    fun identifyUser(
        userId: String,
        accountId: String,
        accountEmail: String,
        analyticsFactory: AnalyticsEventFactory,
        analyticsPrefs: PreferenceStore,
        account: SegmentAccount? = null
    ) {
        // A missing alias preference counts as true and missing strings count as empty, so
        // identify never gets null.
        val alias = analyticsPrefs.aliasPreference().get() ?: true
        val bestDescribes = analyticsPrefs.bestDescribesPreference().get() ?: ""
        val signupSource = analyticsPrefs.signupSourcePreference().get() ?: ""

        val analytics = analyticsFactory.trackSegmentIdentify(
            userId,
            accountId,
            accountEmail,
            account,
        )
        analytics.identify(
            alias,
            true,
            bestDescribes,
            signupSource
        )
        CrashlyticsUtil.initialize(userId)
    }
}
