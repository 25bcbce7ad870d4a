package app.analytics.events

import com.segment.analytics.Analytics

/**
 * send() is not overridden here, so an ancestor supplies it.
 */
class SchedulePreviewEvent(
    analytics: Analytics,
    userId: Int,
    email: String?
) : TimeSlotEvent(analytics, userId, email) {

    override val eventName: String
        get() = "scheduled-posts-on-preview"

    /**
     * Uses the preview page type, as AutoScheduleWizardCompletedEvent does.
     */
    override val pageType: TimeSlotEvent.PageType.PreviewPage
        get() = TimeSlotEvent.PageType.PreviewPage
}
