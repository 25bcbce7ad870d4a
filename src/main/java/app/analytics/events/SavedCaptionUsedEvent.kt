/*
 * Reports use of a saved caption, sending the group id, location and title from GroupEventBase
 * together with the platform and the email.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SavedCaptionUsedEvent(
    analytics: Analytics,
    groupId: Int,
    location: String,
    title: String,
    private val captionType: String,
    private val email: String?
) : GroupEventBase(analytics, groupId, location, title) {
    override val eventName: String
        get() = "used-saved-caption"

    override fun send() {
        val properties = Properties().apply {
            putValue("group_id", groupId)
            putValue("location", location)
            putValue("saved_caption_title", title)
            putValue("platform", platform)
            putValue("email", email)
            // The match is on exact strings: the post type sets added_to_captions, the
            // first-comment type sets added_to_first_comment, and any other value sets neither.
            // Neither flag is ever sent as false.
            when (captionType) {
                "CAPTION_TYPE_POST" -> {
                    putValue("added_to_captions", true)
                }
                "CAPTION_TYPE_FIRST_COMMENT" -> {
                    putValue("added_to_first_comment", true)
                }
            }
        }

        analytics.track(eventName, properties)
    }
}
