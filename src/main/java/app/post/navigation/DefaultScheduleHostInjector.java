package app.post.navigation;

import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleHostFragment;

public interface DefaultScheduleHostInjector {

  /**
   * Hilt_DefaultScheduleHostFragment casts its component to this type and injects once.
   */
  void inject(DefaultScheduleHostFragment defaultScheduleHostFragment);
}
