/*
 * Defines viewed-help-auto-publish and returns the caller's PageName as its page; PageEventBase
 * does the rest.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class ViewedHelpAutoPublishEvent(
    analytics: Analytics,
    userId: Int,
    private val pageName: PageName,
    email: String?
) : PageEventBase(analytics, userId, email) {
    override val eventName: String
        get() = "viewed-help-auto-publish"

    override val page: PageName
        get() = pageName
}
