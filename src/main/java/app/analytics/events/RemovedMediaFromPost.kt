/*
 * Reports media taken off a post: send mirrors AddedMediaToPost, tracking profile type, media type
 * and platform, and differs only in the event name.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class RemovedMediaFromPost(
    analytics: Analytics,
    private val profileType: String,
    private val type: String
) : PostEvent(analytics) {

    override val eventName = "removed-media-from-post"

    override fun send() {
        val props = Properties()
            .putValue("profile_type", profileType)
            .putValue("type", type)
            .putValue("platform", platform)

        analytics.track(eventName, props)
    }
}
