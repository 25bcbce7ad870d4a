/*
 * Reports a new account signup: send tracks the non-null email given at construction together with
 * the inherited platform.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SignedUpForAccount(
    analytics: Analytics,
    private val email: String
) : AnalyticsEvent(analytics) {
    override val eventName = "signed-up-for-account"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)
            .putValue("email", email)

        analytics.track(eventName, props)
    }
}
