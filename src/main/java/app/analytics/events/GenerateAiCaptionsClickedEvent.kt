/*
 * Reports a tap on the generate-captions button. It sends the same user, plan, profile, post type,
 * industry, nickname and group context as the caption insert and like events, but without any
 * caption id.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class GenerateAiCaptionsClickedEvent(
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
        get() = "clicked-generate-ai-captions-button"

    override fun send() {
        val properties = Properties()
        // putValue returns the Properties, but inside with the results are ignored and each call
        // adds to the same object.
        with(properties) {
            putValue("platform", platform)
            putValue("user-id", userId)
            putValue("profile_type", profileType)
            putValue("plan_name", planName)
            putValue("social_profile_id", socialProfileId)
            putValue("post_type", postType)
            putValue("industry", industry)
            putValue("nickname", nickname)
            putValue("group_id", groupId)
        }

        analytics.track(eventName, properties)
    }
}
