/*
 * Tracks viewing the preview grid for a social profile handle and an optional username.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ViewedPreviewGridEvent(
    analytics: Analytics,
    private val handle: Int,
    private val userName: String?
) : AnalyticsEvent(analytics) {
    override val eventName: String
        get() = "viewed-preview-grid"

    override fun send() {
        val properties = Properties()
        properties.putValue("social_profile_handle", handle)
        // A null username is sent as an empty string, so the key is always present.
        properties.putValue("username", userName ?: "")
        properties.putValue("platform", platform)

        analytics.track(eventName, properties)
    }

    companion object
}
