/*
 * Reports the profile chosen during onboarding with its name, type and network, plus the inherited
 * user id and the optional email.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SocialProfileSelectedEvent(
    analytics: Analytics,
    userId: Int,
    private val profile: String,
    private val type: String,
    private val socialPlatform: String,
    private val email: String?
) : UserTrackingEvent(analytics, userId) {
    override val eventName: String
        get() = "selected-profile-onboarding"

    override fun send() {
        val properties = Properties().apply {
            put("user", userId)
            put("profile", profile)
            put("type", type)
            // social_platform holds the network name that was passed in, while the platform key
            // below carries the fixed value from AnalyticsEvent.
            put("social_platform", socialPlatform)
            put("platform", platform)
            put("email", email)
        }

        analytics.track(eventName, properties)
    }
}
