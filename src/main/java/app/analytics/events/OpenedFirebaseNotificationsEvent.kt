/*
 * Tracks the opening of a Firebase notification, identified by its message id, together with the
 * inherited platform.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class OpenedFirebaseNotificationsEvent(
    analytics: Analytics,
    private val messageId: String
) : SocialEventBase(analytics) {
    override val eventName: String
        get() = "opened-firebase-notifications"

    override fun send() {
        val properties = Properties()
        // messageId is a non-null String, so this key is set on every send.
        properties.putValue("message_id", messageId)
        properties.putValue("platform", platform)


        analytics.track(eventName, properties)
    }
}
