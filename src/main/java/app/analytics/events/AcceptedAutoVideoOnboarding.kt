/*
 * Defines only an event name; the user ID and email go to IdentifiedUserEvent, whose send is
 * inherited.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class AcceptedAutoVideoOnboarding(
    analytics: Analytics,
    userId: Int,
    email: String?
) : IdentifiedUserEvent(analytics, userId, email) {

    override val eventName = "accepted-auto-video-onboarding"

}
