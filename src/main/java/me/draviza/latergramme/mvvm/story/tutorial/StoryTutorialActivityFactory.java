/*
 * Supplies the StoryTutorialActivity by passing the Activity from its provider through the
 * module's cast.
 */
package me.draviza.latergramme.mvvm.story.tutorial;

import android.app.Activity;

import app.inject.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoryTutorialActivityFactory implements Factory<StoryTutorialActivity> {
  private StoryTutorialModule module;

  private Provider<Activity> activityProvider;

  /**
   * checkNotNull throws on a null result; an activity of the wrong type fails earlier, with a
   * ClassCastException inside provideActivity.
   */
  public static StoryTutorialActivity provideActivity(StoryTutorialModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.provideActivity(activity));
  }

  @Override
  public StoryTutorialActivity get() {
    return provideActivity(module, activityProvider.get());
  }
}
