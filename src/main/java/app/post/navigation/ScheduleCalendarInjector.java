package app.post.navigation;

import me.draviza.latergramme.mvvm.calendar.view.ScheduleCalendarFragment;

public interface ScheduleCalendarInjector {

  /**
   * Hilt_ScheduleCalendarFragment casts its component to this type and injects once.
   */
  void inject(ScheduleCalendarFragment scheduleCalendarFragment);
}
