/*
 * Reports a time slot deletion from the settings page; the property set comes from
 * TimeSlotEvent.send.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class TimeSlotDeletedEvent(
  analytics: Analytics,
  userId: Int, email: String?): TimeSlotEvent(analytics, userId, email) {
  override val pageType = PageType.SettingsPage
  override val eventName = "time-slot-deleted"
}
