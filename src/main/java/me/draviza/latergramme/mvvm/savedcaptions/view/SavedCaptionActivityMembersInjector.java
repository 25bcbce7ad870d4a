/*
 * Sets SavedCaptionActivity's analyticsFactory to a Lazy over the AnalyticsEventFactory provider,
 * deferring the factory's creation until first get().
 */
package me.draviza.latergramme.mvvm.savedcaptions.view;

import app.analytics.AnalyticsEventFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SavedCaptionActivityMembersInjector implements MembersInjector<SavedCaptionActivity> {
  private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  public SavedCaptionActivityMembersInjector(
      Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    this.analyticsFactoryProvider = analyticsFactoryProvider;
  }

  @Override
  public void injectMembers(SavedCaptionActivity instance) {
    injectSavedCaptionActivity(instance);
  }

  public void injectSavedCaptionActivity(SavedCaptionActivity instance) {
    // DoubleCheck.lazy remembers the provider's first value; each injected activity gets its own
    // Lazy.
    injectAnalyticsFactory(instance, DoubleCheck.lazy(analyticsFactoryProvider));
  }

  /**
   * Static and writes the field directly, so callers need no injector instance.
   */
  public static void injectAnalyticsFactory(SavedCaptionActivity instance,
      Lazy<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
