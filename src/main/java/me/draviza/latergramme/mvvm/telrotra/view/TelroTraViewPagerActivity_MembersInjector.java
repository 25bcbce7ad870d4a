/*
 * Supplies a TelroTraViewPagerActivity with lazy access to an AnalyticsEventFactory. The
 * constructor keeps the provider. injectMembers wraps it in a dagger.Lazy and assigns that through
 * the static setter, so no factory is created during injection itself.
 */
package me.draviza.latergramme.mvvm.telrotra.view;

import app.analytics.AnalyticsEventFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelroTraViewPagerActivity_MembersInjector implements MembersInjector<TelroTraViewPagerActivity> {
  private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  /**
   * The provider is only stored here. It is first invoked when the activity calls get() on its
   * Lazy.
   */
  public TelroTraViewPagerActivity_MembersInjector(
      Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    this.analyticsFactoryProvider = analyticsFactoryProvider;
  }

  @Override
  public void injectMembers(TelroTraViewPagerActivity instance) {
    // Stores a dagger.Lazy built from the provider, not a value obtained with get().
    injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsFactoryProvider));
  }

  /**
   * Assigns the field directly, so it must stay non-private and package-visible. The first get()
   * on the Lazy caches the provider's instance for later calls.
   */
  public static void injectAnalyticsFactory(TelroTraViewPagerActivity instance,
      dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
