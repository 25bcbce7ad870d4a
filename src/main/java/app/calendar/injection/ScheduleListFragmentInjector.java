/*
 * Declares the injection entry point that fills a schedule list fragment's dependencies.
 */
package app.calendar.injection;

import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleListFragment;

public interface ScheduleListFragmentInjector {
    void inject(InstagramScheduleListFragment scheduleListFragment);
}
