/*
 * Records that a link-in-bio URL was added to a post: send packs the caller's values into Segment
 * Properties and tracks them under the event name.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AddedLinkInBioToPost(
    analytics: Analytics,
    private val url: String,
    private val pastPost: Boolean,
    private val socialPlatform: String
) : PlatformEvent(analytics) {

    override val eventName = "added-linkinbio-to-post"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)
            .putValue("url", url)
            .putValue("past_post", pastPost)
            .putValue("social_platform", socialPlatform)

        analytics.track(eventName, props)
    }
}
