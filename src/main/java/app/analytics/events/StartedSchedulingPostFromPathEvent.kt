/*
 * Tracks started-scheduling-post with the path that led to scheduling, plus the target social
 * profile, post type, user and email. send() reads the nickname, profile type and id from the
 * SocialProfile, and the area value from the nested SchedulingPath enum.
 */
package app.analytics.events

import com.ralbelia.android.core.models.SocialProfile
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class StartedSchedulingPostFromPathEvent(
    analytics: Analytics,
    private val postType: String,
    private val userId: Int?,
    private val socialProfile: SocialProfile,
    private val email: String?,
    private val path: SchedulingPath
) : AnalyticsEvent(analytics) {

    override val eventName: String
        get() = "started-scheduling-post"

    override fun send() {
        val properties = Properties()
        properties.putValue("area", path.value)
        properties.putValue("platform", platform)
        properties.putValue("nickname", socialProfile.nickname)
        properties.putValue("type", postType)
        // profileType is converted with toString(), so the tracked value is whatever that type
        // prints.
        properties.putValue("profile_type", socialProfile.profileType.toString())
        properties.putValue("social_profile", socialProfile.id)
        // userId is nullable here and is passed on as it is.
        properties.putValue("user", userId)
        properties.putValue("email", email)

        analytics.track(eventName, properties)
    }

    private companion object {}

    /**
     * value is the string sent as area; for example, COPY sends copy.
     */
    enum class SchedulingPath(val value: String) {
        FLOATING_ACTION_BUTTON("floating_action_button"),
        MEDIA("media"),
        COPY("copy")
    }
}
