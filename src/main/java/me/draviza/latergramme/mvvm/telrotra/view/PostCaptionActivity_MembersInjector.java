/*
 * Gives a PostCaptionActivity a deferred handle to an AnalyticsEventFactory. injectMembers wraps
 * the stored provider and passes the result to the static setter, which assigns the field.
 */
package me.draviza.latergramme.mvvm.telrotra.view;

import app.analytics.AnalyticsEventFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostCaptionActivity_MembersInjector implements MembersInjector<PostCaptionActivity> {
  private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  public PostCaptionActivity_MembersInjector(
      Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    this.analyticsFactoryProvider = analyticsFactoryProvider;
  }

  @Override
  public void injectMembers(PostCaptionActivity instance) {
    // The field holds a dagger.Lazy made from the provider, not an instance from get().
    injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsFactoryProvider));
  }

  /**
   * DoubleCheck.lazy calls the provider on the first get() and returns that same instance
   * afterwards. Each injectMembers call builds a new Lazy, though.
   */
  public static void injectAnalyticsFactory(PostCaptionActivity instance,
      dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
