/*
 * Tracks started-scheduling-post with a free-form area string.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class StartedSchedulingPostEvent(
    analytics: Analytics,
    private val area: String
) : InstagramEventBase(analytics) {
    override val eventName: String
        get() = "started-scheduling-post"

    override fun send() {
        val properties = Properties()
        // area is the only property; no platform value is added here.
        properties.putValue("area", area)

        analytics.track(eventName, properties)
    }
}
