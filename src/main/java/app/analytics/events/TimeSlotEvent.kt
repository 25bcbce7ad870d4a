/*
 * Shared base for time slot events: subclasses supply eventName and pageType, and send reports
 * user, page, platform and email in one track call.
 */
package app.analytics.events

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

abstract class TimeSlotEvent(
  analytics: Analytics,
  userId: Int,
  private val email: String?
): UserTrackingEvent(analytics, userId) {
  abstract val pageType: PageType

  override fun send() {
    analytics.track(eventName, Properties().apply {
      putValue("user", userId)
      putValue("page", pageType.value)
      putValue("platform", platform)
      putValue("email", email)
    })
  }

  /**
   * Each page object carries the string sent as the page property.
   */
  sealed class PageType(val value: String) {
    object SettingsPage : PageType("settings")
    object PreviewPage : PageType("preview")
  }
}
