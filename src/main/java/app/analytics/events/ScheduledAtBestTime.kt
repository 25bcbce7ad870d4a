/*
 * Reports a post scheduled at the best time: it takes no data from the caller, and send tracks
 * platform plus a profile_type that is always instagram.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ScheduledAtBestTime(
    analytics: Analytics,
) : InstagramEventBase(analytics) {
    override val eventName = "scheduled-at-best-time"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)
            .putValue("profile_type", "instagram")

        analytics.track(eventName, props)
    }
}
