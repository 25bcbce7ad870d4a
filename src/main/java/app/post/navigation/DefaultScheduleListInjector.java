package app.post.navigation;

import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleListFragment;

public interface DefaultScheduleListInjector {

  /**
   * Hilt_DefaultScheduleListFragment casts its component to this type and injects once.
   */
  void inject(DefaultScheduleListFragment defaultScheduleListFragment);
}
