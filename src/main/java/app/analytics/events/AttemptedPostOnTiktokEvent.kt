/*
 * Reports an attempt to post a video on TikTok. send() copies the publishable, user, profile and
 * email into one Segment Properties map and tracks it under a fixed name.
 * AttemptedPostOnTiktokWithUrlEvent uses the same name, so both classes produce the same event in
 * analytics.
 */
package app.analytics.events

import com.ralbelia.android.core.presentables.Publishable
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import java.util.ArrayList

class AttemptedPostOnTiktokEvent(
    analytics: Analytics,
    publishable: Publishable,
    userId: Int,
    profile: Int,
    private val errorReason: ArrayList<ContextSource>?,
    private val email: String?
) : PublishableEventBase(
    analytics,
    publishable,
    userId,
    profile,
) {
    override val eventName: String
        get() = "attempted-post-on-tiktok"

    override fun send() {
        // Nothing is tracked without a publishable, because its identifier and link supply post_id
        // and url.
        if (publishable == null) {
            return
        }
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("user", userId)
        properties.putValue("profile", profile)
        properties.putValue("post_id", publishable.identifier)
        properties.putValue("url", publishable.getLinkUrl())
        // For this event auto_publish is always false and type is always video.
        properties.putValue("auto_publish", false)
        properties.putValue("type", MediaKind.VideoKind.kind)
        properties.putValue("email", email)

        // Reasons are joined with commas using each element's toString, so two entries give "a,b";
        // a null list leaves out the key.
        errorReason?.let {
            properties.putValue("error_reason", it.joinToString(","))
        }

        analytics.track(eventName, properties)
    }
}
