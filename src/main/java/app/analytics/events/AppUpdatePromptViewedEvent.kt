/*
 * Reports that the app update prompt was shown. It sends the current and target version numbers
 * plus the platform value in a single track call, using the same keys as the confirmed-update
 * event.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AppUpdatePromptViewedEvent(
    analytics: Analytics,
    private val currentVersion: Int,
    private val targetVersion: Int
) : EventBase(analytics) {
    override val eventName: String
        get() = "viewed-app-update-prompt"

    override fun send() {
        val properties = Properties().apply {
            putValue("current_version", currentVersion)
            putValue("target_version", targetVersion)
            putValue("platform", platform)
        }

        analytics.track(eventName, properties)
    }
}
