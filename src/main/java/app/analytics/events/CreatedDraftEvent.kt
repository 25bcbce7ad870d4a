/*
 * Tracks the creation of a draft, tagged with the platform and the profile type.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class CreatedDraftEvent(
    analytics: Analytics,
    private val profileType: String
) : AnalyticsEvent(analytics) {
    /**
     * A new Properties map is built on each call, so repeated sends share no state.
     */
    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("profile_types", profileType)

        analytics.track(eventName, properties)
    }

    override val eventName: String
        get() = "created-draft"

    private companion object
}
