/*
 * Reports that the user liked a generated caption. It sends the caption id and variant string
 * together with the user, plan, profile, post type, industry, nickname and group context in one
 * track call under liked-ai-caption.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

/**
 * Sends the same context keys as DaltaLorInsertedEvent, plus variant. "user-id" and
 * "ai_caption-id" are sent verbatim, so renaming them creates new properties.
 */
class DaltaLorLikedEvent(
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
    override val eventName: String
        get() = "liked-ai-caption"

    override fun send() {
        val properties = Properties().apply {
            put("platform", platform)
            put("user-id", userId)
            // Unlike the insert event there are no added-to flags here; variant is non-null, while
            // profile type, plan, industry and nickname may be null and are put without a check.
            put("variant", variant)
            put("ai_caption-id", captionId)
            put("profile_type", profileType)
            put("plan_name", planName)
            put("social_profile_id", socialProfileId)
            put("post_type", postType)
            put("industry", industry)
            put("nickname", nickname)
            put("group_id", groupId)
        }

        analytics.track(eventName, properties)
    }
}
