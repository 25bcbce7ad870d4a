/*
 * Reports a finished auto-publish setup for one social profile: send gathers the profile's and the
 * active user's details into Properties and tracks them with Segment.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class CompletedAutoPublishSetup(
    analytics: Analytics,
    private val socialProfileId: Long,
    private val instagramBusinessId: String?,
    private val socialProfileName: String?,
    private val activeUserName: String?,
    private val activeUserEmail: String?
    ) : AnalyticsEvent(analytics) {

    override val eventName: String = "completed-auto-publish-setup"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)
            .putValue("social_profile_id", socialProfileId)
            .putValue("instagram_business_id", instagramBusinessId) // nullable
            .putValue("social_profile_name", socialProfileName)
            .putValue("page", "auto_publish_complete")
            .putValue("auto_publish_setup", true)
            .putValue("email", activeUserEmail)
            .putValue("name", activeUserName)

        analytics.track(eventName, props)
    }
}
