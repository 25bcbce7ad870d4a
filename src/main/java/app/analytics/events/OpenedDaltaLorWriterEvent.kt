/*
 * Tracks the opening of a caption writer under the name opened-ai-caption-writer. The payload
 * carries user, plan, social profile, post type, group and descriptive profile fields. send()
 * builds one Properties map from the constructor values and the inherited platform and passes it
 * to Segment.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class OpenedDaltaLorWriterEvent(
    analytics: Analytics,
    private val userId: Int,
    private val planName: String?,
    private val socialProfileId: Int,
    private val postType: String,
    private val groupId: Int,
    private val profileType: String?,
    private val industry: String?,
    private val nickname: String?
) : CaptionEventBase(analytics) {
    override val eventName: String
        get() = "opened-ai-caption-writer"

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        properties.putValue("user-id", userId)
        // planName, profileType, industry and nickname are nullable and are passed on unchanged.
        properties.putValue("profile_type", profileType)
        properties.putValue("plan_name", planName)
        properties.putValue("social_profile_id", socialProfileId)
        properties.putValue("post_type", postType)
        properties.putValue("industry", industry)
        properties.putValue("nickname", nickname)
        properties.putValue("group_id", groupId)

        analytics.track(eventName, properties)
    }
}
