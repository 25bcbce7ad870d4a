/*
 * Tracks opening the help link on mobile web. The link value is fixed, so every send reports
 * link=help next to platform.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class OpenedLinkMobileWebEvent(
    analytics: Analytics
) : AnalyticsEvent(analytics) {

    /**
     * Only the key name is kept in a field; the value help is hardcoded in send().
     */
    private val linkKey = "link"

    override val eventName: String
        get() = "opened-link-mobile-web"

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue(linkKey, "help")

        analytics.track(eventName, properties)
    }
}
