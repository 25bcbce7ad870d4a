/*
 * Tracks created-post-from-trend; send() builds a map holding only the inherited platform value
 * and tracks it in one step.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class CreatedPostFromTrendEvent(
    analytics: Analytics
) : MediaEventBase(analytics) {
    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)

        analytics.track(eventName, properties)
    }

    override val eventName: String
        get() = "created-post-from-trend"
}
