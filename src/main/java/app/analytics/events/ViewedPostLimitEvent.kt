/*
 * Tracks viewing the post limit; each send() call builds a new map whose only property is the
 * inherited platform.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ViewedPostLimitEvent(
    analytics: Analytics
) : AnalyticsEvent(analytics) {
    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)

        analytics.track(eventName, properties)
    }

    override val eventName: String
        get() = "viewed-post-limit"

    private companion object
}
