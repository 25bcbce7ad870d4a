/*
 * Builds a StoryTutorialNavigator by giving the provider's activity to the module, and rejects a
 * null result.
 */
package me.draviza.latergramme.mvvm.story.tutorial;

import app.inject.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigators.StoryTutorialNavigator;

public final class StoryTutorialNavigatorFactory implements Factory<StoryTutorialNavigator> {
  private StoryTutorialModule module;

  private Provider<StoryTutorialActivity> activityProvider;

  public static StoryTutorialNavigator provideNavigator(StoryTutorialModule instance,
      StoryTutorialActivity activity) {
    return Preconditions.checkNotNull(instance.provideNavigator(activity));
  }

  @Override
  public StoryTutorialNavigator get() {
    // Each get constructs a new navigator, because the module's provideNavigator calls new on
    // every call.
    return provideNavigator(module, activityProvider.get());
  }
}
