/*
 * Tracks viewing the trends tab; like CreatedPostFromTrendEvent, it sends only the inherited
 * platform.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ViewedTrendsTabEvent(
    analytics: Analytics
) : MediaEventBase(analytics) {
    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)

        analytics.track(eventName, properties)
    }

    override val eventName: String
        get() = "viewed-trends-tab"
}
