/*
 * Reports a preview update for one profile: send tracks how many posts were rescheduled and
 * created, plus platform.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class UpdatedPreview(
    analytics: Analytics,
    private val profile: String,
    private val rescheduledPostsCount: Int,
    private val createdPostCount: Int
) : AnalyticsEvent(analytics) {
    companion object {

    }

    override val eventName = "updated-preview"

    override fun send() {
        val props = Properties()
            .putValue("profile", profile)
            .putValue("posts_rescheduled", rescheduledPostsCount)
            .putValue("posts_created", createdPostCount)
            .putValue("platform", platform)

        analytics.track(eventName, props)
    }
}
