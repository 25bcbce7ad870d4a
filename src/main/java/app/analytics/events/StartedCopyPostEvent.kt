/*
 * Tracks the start of copying a post, with details of the post being copied.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class StartedCopyPostEvent(
    analytics: Analytics,
    private val postType: String,
    private val postStatus: String
) : AnalyticsEvent(analytics) {
    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        // The constructor names differ from the keys: postType is sent as original_profile_type
        // and postStatus as original_source.
        properties.putValue("original_profile_type", postType)
        properties.putValue("original_source", postStatus)

        analytics.track(eventName, properties)
    }

    override val eventName: String
        get() = "started-copy-post"

    private companion object
}
