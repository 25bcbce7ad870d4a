/*
 * Tracks the disliked-ai-caption event. send copies every constructor value except analytics, plus
 * the platform, into one Properties map and passes it to analytics.track once.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class DislikedCaptionEvent(
    analytics: Analytics,
    private val userId: Int,
    private val planName: String?,
    private val captionId: Int,
    private val variant: String,
    private val socialProfileId: Int,
    private val postType: String,
    private val groupId: Int,
    private val profileType: String?,
    private val industry: String?,
    private val nickname: String?
) : CaptionEventBase(analytics) {

    override fun send() {
        val properties = Properties()
        properties.putValue("platform", platform)
        // Keys mix hyphens and underscores, as in user-id and plan_name. Each string is sent
        // exactly as written, so changing one changes the recorded property name.
        properties.putValue("user-id", userId)
        properties.putValue("variant", variant)
        properties.putValue("ai_caption-id", captionId)
        properties.putValue("profile_type", profileType)
        properties.putValue("plan_name", planName)
        properties.putValue("social_profile_id", socialProfileId)
        properties.putValue("post_type", postType)
        properties.putValue("industry", industry)
        properties.putValue("nickname", nickname)
        properties.putValue("group_id", groupId)
        analytics.track(eventName, properties)
    }

    override val eventName: String = "disliked-ai-caption"
}
