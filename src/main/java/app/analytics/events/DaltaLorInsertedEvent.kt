/*
 * Reports that a generated caption was inserted. send() copies every constructor value except the
 * client into Properties under fixed keys, including whether the text went into the caption, the
 * first comment or both, and tracks it under inserted-ai-caption.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class DaltaLorInsertedEvent(
    analytics: Analytics,
    private val userId: Int,
    private val planName: String?,
    private val captionId: Int,
    private val addedToCaption: Boolean,
    private val addedToFirstComment: Boolean,
    private val socialProfileId: Int,
    private val postType: String,
    private val groupId: Int,
    private val profileType: String?,
    private val industry: String?,
    private val nickname: String?
) : CaptionEventBase(analytics) {
    override val eventName: String
        get() = "inserted-ai-caption"

    override fun send() {
        val properties = Properties().apply {
            put("platform", platform)
            put("user-id", userId)
            put("added-to-first-comment", addedToFirstComment)
            put("ai_caption-id", captionId)
            put("added-to-captions", addedToCaption)
            // The four nullable values (profile type, plan, industry, nickname) are passed to put
            // as they are, with no null check.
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
