/*
 * Reports a deleted draft to Segment analytics: send builds a Properties map with the platform
 * value and the profile type, then tracks it under eventName.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class DeletedDraftEvent(analytics: Analytics, private val profileType: String) : AnalyticsEvent(analytics) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("profile_type", profileType)
        analytics.track(eventName, properties)
    }

    override val eventName: String get() = "deleted-draft"
}
