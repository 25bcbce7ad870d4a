/*
 * Tracks a view of the upgrade prompt shown by the drafts feature.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ViewedDraftUpgradePromptEvent(
    analytics: Analytics,
    private val isFromList: Boolean
) : AnalyticsEvent(analytics) {
    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        // The flag picks the area: true sends draft-list and false sends draft-save.
        properties.putValue("area", if (isFromList) "draft-list" else "draft-save")

        analytics.track(eventName, properties)
    }

    /**
     * The name is generic; only the area value ties this event to drafts.
     */
    override val eventName: String
        get() = "viewed-upgrade-prompt"

    private companion object
}
