/*
 * Reports a declined auto-publish setup: send tracks the profile's and the active user's details,
 * with the page given by the caller.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class RejectedAutoPublishSetup(
    analytics: Analytics,
    private val socialProfileId: Long,
    private val instagramBusinessId: String?,
    private val socialProfileName: String?,
    private val activeUserName: String?,
    private val activeUserEmail: String?,
    private val page: String,
) : AnalyticsEvent(analytics) {

    override val eventName = "rejected-auto-publish-setup"

    override fun send() {
        // Each nullable field is replaced through ?: before sending, so none of these keys carries
        // null.
        val props = Properties()
            .putValue("platform", platform)
            .putValue("social_profile_id", socialProfileId)
            .putValue("instagram_business_id", instagramBusinessId ?: "") // nullable
            .putValue("social_profile_name", socialProfileName ?: "") // nullable
            .putValue("name", activeUserName?: "") // nullable
            .putValue("page", page)
            .putValue("auto_publish_setup", false)
            .putValue("email", activeUserEmail ?: "")

        analytics.track(eventName, props)
    }
}
