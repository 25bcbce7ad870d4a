/*
 * Tracks an edit to a saved caption. groupId, location and title come from GroupEventBase, and
 * send adds the platform and the optional email before calling analytics.track. The inherited
 * title is reported under the saved_caption_title key.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class EditedCaptionEvent(analytics: Analytics, groupId: Int, location: String, title: String, private val email: String?) : GroupEventBase(analytics, groupId, location, title) {

    override fun send() {
        val properties = Properties()
        properties.putValue("group_id", groupId)
        properties.putValue("location", location)
        properties.putValue("saved_caption_title", title)
        properties.putValue("platform", platform)
        properties.putValue("email", email)
        analytics.track(eventName, properties)
    }

    override val eventName: String = "edited-saved-caption"
}
