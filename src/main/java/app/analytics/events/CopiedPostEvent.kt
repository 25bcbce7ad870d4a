/*
 * Reports that a post was copied, sending the platform, the string form of the profile's type and
 * the post type in one track call.
 */
package app.analytics.events

import com.ralbelia.android.core.models.SocialProfile
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class CopiedPostEvent(
    analytics: Analytics,
    private val socialProfile: SocialProfile,
    private val postType: String
) :
    AnalyticsEvent(analytics) {

    override val eventName: String
        get() = "copied-post"

    override fun send() {
        val props = Properties().apply {
            putValue("platform", platform)
            putValue("profile_type", socialProfile.profileType.toString())
            // This key uses a hyphen, so it differs from the post_type key sent by the caption
            // events.
            putValue("post-type", postType)
        }

        analytics.track(eventName, props)
    }
}
