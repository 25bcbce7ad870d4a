/*
 * Records an account deletion with the account, user, plan, chosen reason and free-text comment.
 * send() puts these six values plus platform into one Segment Properties map and tracks it.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class DeletedAccountEvent(
    analytics: Analytics,
    private val accountId: Int,
    private val userId: Int,
    private val planName: String,
    private val reason: String,
    private val comment: String
) : AnalyticsEvent(analytics) {

    override val eventName: String
        get() = "deleted-account"

    /**
     * Every field is a non-null type, so each send carries all seven keys.
     */
    override fun send() {
        val properties = Properties()
        properties.putValue("account_id", accountId)
        properties.putValue("user", userId)
        properties.putValue("plan_name", planName)
        properties.putValue("platform", platform)
        properties.putValue("reason", reason)
        properties.putValue("comment", comment)

        analytics.track(eventName, properties)
    }

    companion object
}
