/*
 * Reports a skipped app update; unlike the viewed and confirmed events it carries no version
 * numbers, only the platform value.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AppUpdateSkippedEvent(analytics: Analytics) : EventBase(analytics) {
    override val eventName: String
        get() = "skipped-app-update"

    override fun send() {
        val properties = Properties().apply {
            putValue("platform", platform)
        }

        analytics.track(eventName, properties)
    }
}
