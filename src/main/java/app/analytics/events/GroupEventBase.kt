/*
 * Holds the group ID, location and title for subclasses; it sets no event name and no send.
 */
package app.analytics.events

import com.segment.analytics.Analytics

abstract class GroupEventBase(
    analytics: Analytics,
    protected val groupId: Int,
    protected val location: String,
    protected val title: String
) : AnalyticsEvent(analytics) {
    companion object {

    }
}
