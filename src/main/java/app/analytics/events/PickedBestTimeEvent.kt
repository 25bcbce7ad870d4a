/*
 * Tracks a best-time-to-post choice. The area is sent as given, while the Long time is first
 * formatted by DateUtil.toGramItemDateFormat, so the time property holds the formatted value
 * rather than the raw number.
 */
package app.analytics.events

import com.ralbelia.android.core.utils.DateUtil
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class PickedBestTimeEvent(analytics: Analytics, private val area: String, private val time: Long) : InstagramEventBase(analytics) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("area", area)
        properties.putValue("time", DateUtil.toGramItemDateFormat(time))
        analytics.track(eventName, properties)
    }

    override val eventName: String = "picked-best-time-to-post"
}
