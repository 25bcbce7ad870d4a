/*
 * Defines the accepted-notification-video-onboarding event; it sets only the name and inherits
 * everything else from IdentifiedUserEvent.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class AcceptedNotificationVideoOnboardingEvent(
    analytics: Analytics,
    userId: Int,
    email: String?
) : IdentifiedUserEvent(analytics, userId, email) {
    override val eventName: String
        get() = "accepted-notification-video-onboarding"
}
