/*
 * Reports an attempt to connect Instagram credentials; it carries no ids, only the inherited
 * platform and a fixed page value.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class AttemptedInstagramCredentialsEvent(
  analytics: Analytics
): AnalyticsEvent(analytics) {
  override val eventName = "attempted-connecting-instagram-credentials"

  override fun send() {
    analytics.track(eventName, Properties().apply {
      putValue("platform", platform)
      putValue("page", "account_created")
    })
  }
}
