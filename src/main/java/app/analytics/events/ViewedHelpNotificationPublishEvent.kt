/*
 * Defines viewed-help-notification-publish and returns the caller's PageName as its page;
 * PageEventBase does the rest.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class ViewedHelpNotificationPublishEvent(
    analytics: Analytics,
    userId: Int,
    private val pageName: PageName,
    email: String?
) : PageEventBase(analytics, userId, email) {
    override val eventName: String
        get() = "viewed-help-notification-publish"

    override val page: PageName
        get() = pageName
}
