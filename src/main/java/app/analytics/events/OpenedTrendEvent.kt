/*
 * Tracks the opened-trend event with the platform, trend date and trend name. The TrendType is
 * sent as its asString value rather than as the object itself, and trendDate is passed through
 * unchanged as a string.
 */
package app.analytics.events

import com.ralbelia.android.core.trends.model.TrendType
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class OpenedTrendEvent(analytics: Analytics, private val trendType: TrendType, private val trendDate: String, private val trendName: String) : MediaEventBase(analytics) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("trend_type", trendType.asString)
        properties.putValue("trend_date", trendDate)
        properties.putValue("trend_name", trendName)
        analytics.track(eventName, properties)
    }

    override val eventName: String get() = "opened-trend"
}
