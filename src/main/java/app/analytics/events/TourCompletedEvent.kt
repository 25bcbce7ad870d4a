/*
 * Reports that the schedule tour was completed, sending only the platform value; it mirrors the
 * skipped-tour event but uses its own name.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class TourCompletedEvent(analytics: Analytics) : TourEvent(analytics) {
    override val eventName: String
        get() = "completed-schedule-tour"

    override fun send() {
        val props = Properties().apply {
            putValue("platform", platform)
        }

        analytics.track(eventName, props)
    }
}
