/*
 * Reports a time slot creation from the settings page; the property set comes from
 * TimeSlotEvent.send.
 */
package app.analytics.events

import com.segment.analytics.Analytics

class TimeSlotCreatedEvent(
  analytics: Analytics,
  userId: Int, email: String?): TimeSlotEvent(analytics, userId, email) {
  override val pageType = PageType.SettingsPage
  override val eventName = "time-slot-created"
}
