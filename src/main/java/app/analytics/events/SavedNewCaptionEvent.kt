/*
 * Tracks the saving of a new caption. send() reads groupId, location and title from
 * GroupEventBase, adds platform and the email held here, and sends them in one Segment track call.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SavedNewCaptionEvent(
    analytics: Analytics,
    groupId: Int,
    location: String,
    title: String,
    private val email: String?
) : GroupEventBase(analytics, groupId, location, title) {
    override val eventName: String
        get() = "saved-new-caption"

    override fun send() {
        val properties = Properties()
        properties.putValue("group_id", groupId)
        properties.putValue("location", location)
        // The base class's title field is reported under the key saved_caption_title.
        properties.putValue("saved_caption_title", title)
        properties.putValue("platform", platform)
        properties.putValue("email", email)

        analytics.track(eventName, properties)
    }
}
