/*
 * Reports that a Facebook account was added, sending its profile id, nickname, the inherited
 * platform value and a user id that may be null in one track call.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AddedFacebookAccountEvent(
  analytics: Analytics,
  private val socialProfileId: Long,
  private val userId: Int?,
  private val nickname: String?
): AnalyticsEvent(analytics) {
  override val eventName = "added-facebook-account"

  override fun send() {
    analytics.track(eventName, Properties().apply {
      putValue("social_profile_id", socialProfileId)
      putValue("nickname", nickname)
      putValue("platform", platform)
      putValue("user_id", userId)
    })
  }
}
