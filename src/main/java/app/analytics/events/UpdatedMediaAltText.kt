/*
 * Reports an alt-text update with no details from the caller: send tracks the inherited platform
 * as its only property.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class UpdatedMediaAltText(
    analytics: Analytics
) : AnalyticsEvent(analytics) {
    override val eventName = "updated-media-alt-text"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)

        analytics.track(eventName, props)
    }
}
