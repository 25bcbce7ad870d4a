/*
 * Provides the tutorial view callback by asking the module with the provider's activity. Because
 * the module returns that activity itself, every get for a given activity yields the same object.
 */
package me.draviza.latergramme.mvvm.story.tutorial;

import app.inject.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoryTutorialViewCallbackFactory implements Factory<TutorialViewCallback> {
  private StoryTutorialModule module;

  private Provider<StoryTutorialActivity> activityProvider;

  public static TutorialViewCallback provideViewCallback(StoryTutorialModule instance,
      StoryTutorialActivity activity) {
    return Preconditions.checkNotNull(instance.provideViewCallback(activity));
  }

  @Override
  public TutorialViewCallback get() {
    return provideViewCallback(module, activityProvider.get());
  }
}
