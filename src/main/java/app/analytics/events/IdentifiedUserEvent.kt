/*
 * Gives subclasses a ready send() that tracks their eventName with the inherited user id, the
 * platform value and the optional email, so a subclass only has to supply eventName.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

abstract class IdentifiedUserEvent(
    analytics: Analytics,
    userId: Int,
    private val email: String?
) : UserTrackingEvent(analytics, userId) {
    override fun send() {
        val props = Properties().apply {
            putValue("user", userId)
            putValue("platform", platform)
            putValue("email", email)
        }

        analytics.track(eventName, props)
    }
}
