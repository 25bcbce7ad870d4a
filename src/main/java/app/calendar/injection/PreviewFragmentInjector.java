/*
 * Declares the injection entry point that fills a schedule preview fragment's dependencies.
 */
package app.calendar.injection;

import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramSchedulePreviewFragment;

public interface PreviewFragmentInjector {
    void inject(InstagramSchedulePreviewFragment fragment);
}
