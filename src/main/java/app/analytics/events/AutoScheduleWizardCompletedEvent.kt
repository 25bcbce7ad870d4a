/*
 * Marks completion of the auto-schedule wizard; it only fixes the event name and the preview page
 * type, and send() is not overridden here, so an ancestor supplies it.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class AutoScheduleWizardCompletedEvent(
    analytics: Analytics,
    userId: Int,
    email: String?
) : TimeSlotEvent(
    analytics,
    userId,
    email
) {
    override val eventName: String
        get() = "completed-auto-schedule-wizard"

    override val pageType: TimeSlotEvent.PageType.PreviewPage
        get() = TimeSlotEvent.PageType.PreviewPage
}
