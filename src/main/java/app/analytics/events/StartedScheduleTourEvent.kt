/*
 * Tracks the start of the schedule tour; send() sends a single platform property under the name
 * started-schedule-tour.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class StartedScheduleTourEvent(
    analytics: Analytics
) : TourEvent(analytics) {
    override val eventName: String
        get() = "started-schedule-tour"

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)

        analytics.track(eventName, properties)
    }
}
