/*
 * Reports that the schedule tour was skipped, with only the platform value as a property, in one
 * track call.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class TourSkippedEvent(analytics: Analytics) : TourEvent(analytics) {
    override val eventName: String
        get() = "skipped-schedule-tour"

    override fun send() {
        val props = Properties().apply {
            putValue("platform", platform)
        }

        analytics.track(eventName, props)
    }
}
