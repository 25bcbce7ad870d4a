/*
 * Reports media added to a post: send builds a property set of profile type, media type and the
 * inherited platform, then tracks it with Segment.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AddedMediaToPost(
    analytics: Analytics,
    private val profileType: String,
    private val type: String
) : PostEvent(analytics) {

    override val eventName = "added-media-to-post"

    override fun send() {
        val props = Properties()
            .putValue("profile_type", profileType)
            .putValue("type", type)
            .putValue("platform", platform)

        analytics.track(eventName, props)
    }
}
