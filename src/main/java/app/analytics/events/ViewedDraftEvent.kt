/*
 * Tracks the viewing of a draft, with the profile type and the area it was opened from.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ViewedDraftEvent(
    analytics: Analytics,
    private val profileType: String,
    private val area: String
) : AnalyticsEvent(analytics) {
    /**
     * Both strings are non-null, so every send carries platform, profile_type and the area value.
     */
    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("profile_type", profileType)
        properties.putValue("ares", area)

        analytics.track(eventName, properties)
    }

    override val eventName: String
        get() = "viewed-draft"

    private companion object
}
