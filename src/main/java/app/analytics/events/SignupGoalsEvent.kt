/*
 * Reports the answers collected at signup, sending the chosen self-description and what led to
 * signing up, alongside the platform value, in one track call under collected-user-goals-signup.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SignupGoalsEvent(
    analytics: Analytics,
    private val selectedUserDescription: String,
    private val selectedAttribution: String
) : AnalyticsEvent(analytics) {

    override val eventName: String
        get() = "collected-user-goals-signup"

    override fun send() {
        val props = Properties()
        with(props) {
            putValue("platform", platform)
            putValue("best_describes", selectedUserDescription)
            putValue("what_encouraged_signup", selectedAttribution)
        }

        analytics.track(eventName, props)
    }
}
