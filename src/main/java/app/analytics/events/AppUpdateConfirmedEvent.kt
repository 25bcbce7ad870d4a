/*
 * Reports that the user confirmed an app update: send() puts the current and target version
 * numbers and the platform value into Properties, then makes one track call under the event name.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AppUpdateConfirmedEvent(
    analytics: Analytics,
    private val currentVersion: Int,
    private val targetVersion: Int
) : EventBase(analytics) {
    override val eventName: String
        get() = "confirmed-app-update"

    override fun send() {
        val properties = Properties().apply {
            putValue("current_version", currentVersion)
            putValue("target_version", targetVersion)
            putValue("platform", platform)
        }

        analytics.track(eventName, properties)
    }
}
