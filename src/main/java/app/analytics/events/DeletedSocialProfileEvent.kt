/*
 * Reports deletion of a social profile, passing profileType through as the given string alongside
 * the profile id, platform and a user id that may be null.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class DeletedSocialProfileEvent(
  analytics: Analytics,
  private val socialProfileId: Long,
  private val userId: Int?,
  private val profileType: String
): AnalyticsEvent(analytics) {
  override val eventName = "deleted-social-profile"

  override fun send() {
    analytics.track(eventName, Properties().apply {
      putValue("social_profile_id", socialProfileId)
      putValue("profile_type", profileType)
      putValue("platform", platform)
      putValue("user_id", userId)
    })
  }
}
