/*
 * Reports that an upgrade prompt was shown; area and planName are handed to PlanEventBase and read
 * back from it in send.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class ViewedUpgradePromptEvent(
  analytics: Analytics,
  area: String,
  planName: String
) : PlanEventBase(
  analytics,
  area,
  planName
) {
  override val eventName = "viewed-upgrade-prompt"

  override fun send() {
    analytics.track(eventName, Properties().apply {
      putValue("platform", platform)
      putValue("area", area)
      putValue("plan_name", planName)
    })
  }
}
