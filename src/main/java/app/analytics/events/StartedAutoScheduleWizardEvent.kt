/*
 * Defines started-auto-schedule-wizard and fixes its page to PreviewPage; TimeSlotEvent builds and
 * sends the payload.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class StartedAutoScheduleWizardEvent(
    analytics: Analytics,
    userId: Int,
    email: String?
) : TimeSlotEvent(analytics, userId, email) {
    override val eventName: String
        get() = "started-auto-schedule-wizard"

    override val pageType: PageType.PreviewPage
        get() = PageType.PreviewPage
}
