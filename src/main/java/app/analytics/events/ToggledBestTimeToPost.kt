/*
 * Reports a flip of the best-time-to-post toggle; profile_type is fixed to instagram.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ToggledBestTimeToPost(
    analytics: Analytics,
    private val enabled: Boolean
) : InstagramEventBase(analytics) {
    override val eventName = "toggled-best-time-to-post"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)
            .putValue("profile_type", "instagram")
            .putValue("new_state", if (enabled) "on" else "off")

        analytics.track(eventName, props)
    }
}
