package app.post.navigation;

import me.draviza.latergramme.mvvm.calendar.view.ScheduleTabFragment;

public interface ScheduleTabInjector {

  /**
   * Hilt_ScheduleTabFragment casts its component to this type and injects once.
   */
  void inject(ScheduleTabFragment scheduleTabFragment);
}
