/*
 * Tracks the start of post onboarding for a user, with a type string and an optional email.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class StartedPostOnboardingEvent(
    analytics: Analytics,
    userId: Int,
    private val type: String,
    private val email: String?
) : UserTrackingEvent(analytics, userId) {

    override val eventName: String
        get() = "started-post-onboarding"

    override fun send() {
        val properties = Properties()
        // userId is the protected field from UserTrackingEvent; type, platform and email are then
        // added to the same map.
        properties.putValue("user", userId)
        properties.putValue("type", type)
        properties.putValue("platform", platform)
        properties.putValue("email", email)

        analytics.track(eventName, properties)
    }

    private companion object
}
