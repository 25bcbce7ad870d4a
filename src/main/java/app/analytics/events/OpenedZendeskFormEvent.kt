/*
 * Tracks opening the Zendesk form; each call to send() sends the inherited platform as its only
 * property.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class OpenedZendeskFormEvent(
    analytics: Analytics
) : AnalyticsEvent(analytics) {
    override val eventName: String
        get() = "opened-zendesk-form"

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)

        analytics.track(eventName, properties)
    }
}
