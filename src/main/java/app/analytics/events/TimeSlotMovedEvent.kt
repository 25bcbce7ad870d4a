/*
 * Reports a time slot move from the settings page; the property set comes from TimeSlotEvent.send.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class TimeSlotMovedEvent(
  analytics: Analytics,
  userId: Int, email: String?): TimeSlotEvent(analytics, userId, email) {
  override val pageType = PageType.SettingsPage
  override val eventName = "time-slot-moved"
}
