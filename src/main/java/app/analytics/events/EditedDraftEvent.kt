/*
 * Tracks the edited-draft event with the platform, the profile type and the kind of edit.
 * eventName is a getter, so it returns the same literal on every read.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class EditedDraftEvent(analytics: Analytics, private val profileType: String, private val editType: String) : AnalyticsEvent(analytics) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("profile_type", profileType)
        properties.putValue("edit_type", editType)
        analytics.track(eventName, properties)
    }

    override val eventName: String get() = "edited-draft"
}
