/*
 * Reports removal of a social profile: send packs the profile's ID, names, business flag and the
 * user ID into Properties and tracks them.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class DeletedSocialProfile(
    analytics: Analytics,
    private val userId: Int,
    private val socialProfileId: Long,
    private val nickname: String?,
    private val name: String?,
    private val isBusiness: Boolean
) : AnalyticsEvent(analytics) {
    override val eventName = "deleted-social-profile"

    override fun send() {
        val props = Properties()
            .putValue("social_profile_id", socialProfileId)
            .putValue("nickname", nickname)
            .putValue("name", name)
            .putValue("page", "social_sets_settings")
            .putValue("is_business", isBusiness)
            .putValue("platform", platform)
            .putValue("user_id", userId)

        analytics.track(eventName, props)
    }
}
