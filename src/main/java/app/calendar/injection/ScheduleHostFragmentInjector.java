/*
 * Declares the injection entry point that fills the schedule host fragment's dependencies.
 */
package app.calendar.injection;

import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleHostFragment;

public interface ScheduleHostFragmentInjector {
    void inject(InstagramScheduleHostFragment fragment);
}
