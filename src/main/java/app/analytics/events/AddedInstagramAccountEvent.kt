/*
 * Reports that an Instagram account was added, sending profile details and the business flag in
 * one track call.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AddedInstagramAccountEvent(
  analytics: Analytics,
  private val userId: Int,
  private val socialProfileId: Long,
  private val nickname: String?,
  private val name: String?,
  private val isBusiness: Boolean
): AnalyticsEvent(analytics) {
  override val eventName = "added-instagram-account"

  override fun send() {
    analytics.track(eventName, Properties().apply {
      putValue("social_profile_id", socialProfileId)
      putValue("nickname", nickname)
      putValue("name", name)
      // The page value is fixed, so every instance reports the social sets settings page.
      putValue("page", "social_sets_settings")
      putValue("is_business", isBusiness)
      putValue("platform", platform)
      putValue("user_id", userId)
    })
  }
}
