/*
 * Reports receipt of a Firebase notification, sending only its message id; unlike the other events
 * here, no platform value is added.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ReceivedFirebaseNotificationEvent(
  analytics: Analytics,
  private val messageId: String
): SocialEventBase(analytics) {
  override val eventName = "received-firebase-notifications"

  override fun send() {
    analytics.track(eventName, Properties().apply {
      putValue("message_id", messageId)
    })
  }
}
