/*
 * Tracks the same attempted-post-on-tiktok event from a raw post id and URL instead of a
 * publishable. It passes null as the publishable to the base class and writes every property
 * itself.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AttemptedPostOnTiktokWithUrlEvent(
    analytics: Analytics,
    private val postId: Int,
    profile: Int,
    private val url: String,
    userId: Int,
    private val email: String?
) : PublishableEventBase(
    analytics,
    null,
    userId,
    profile,
) {
    override val eventName: String
        get() = "attempted-post-on-tiktok"

    /**
     * There is no early return and no error_reason key here; auto_publish and type are fixed to
     * false and video.
     */
    override fun send() {
        val properties = Properties()
        properties.putValue("auto_publish", false)
        properties.putValue("platform", platform)
        properties.putValue("post_id", postId)
        properties.putValue("profile", profile)
        properties.putValue("type", MediaKind.VideoKind.kind)
        properties.putValue("url", url)
        properties.putValue("user", userId)
        properties.putValue("email", email)

        analytics.track(eventName, properties)
    }
}
