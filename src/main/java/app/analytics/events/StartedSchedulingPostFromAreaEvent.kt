/*
 * Tracks started-scheduling-post with an area taken from a fixed enum instead of free text, so
 * only the three listed values can be sent.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class StartedSchedulingPostFromAreaEvent(
    analytics: Analytics,
    private val area: SchedulingArea
) : AnalyticsEvent(analytics) {
    override val eventName: String
        get() = "started-scheduling-post"

    override fun send() {
        val properties = Properties()
        properties.putValue("area", area.asString)
        properties.putValue("platform", platform)

        analytics.track(eventName, properties)
    }

    companion object {
        /**
         * asString holds the value that is sent; for example, TREND_CTA sends area=trend-cta.
         */
        enum class SchedulingArea(val asString: String) {
            LONG_TAP("long-tap"),
            MEDIA("media"),
            TREND_CTA("trend-cta")
        }
    }
}
