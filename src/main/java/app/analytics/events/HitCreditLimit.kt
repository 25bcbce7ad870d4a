/*
 * Reports hitting the credit limit: the properties match GeneratedAiCaptions plus date_stamp, and
 * send tracks them through Segment.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class HitCreditLimit(
    analytics: Analytics,
    private val userId: Int,
    private val planName: String?,
    private val dateStamp: Long,
    private val socialProfileId: Int,
    private val postType: String,
    private val groupId: Int,
    private val profileType: String?,
    private val industry: String?,
    private val nickname: String?
) : CaptionEventBase(analytics) {

    override val eventName = "hit-credit-limit"

    override fun send() {
        val props = Properties()
            .putValue("platform", platform)
            .putValue("user-id", userId)
            .putValue("profile_type", profileType)
            .putValue("plan_name", planName)
            .putValue("social_profile_id", socialProfileId)
            .putValue("post_type", postType)
            .putValue("date_stamp", dateStamp)
            .putValue("industry", industry)
            .putValue("nickname", nickname)
            .putValue("group_id", groupId)


        analytics.track(eventName, props)
    }
}
