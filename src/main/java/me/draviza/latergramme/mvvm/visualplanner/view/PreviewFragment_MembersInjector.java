/*
 * Gives PreviewFragment's analyticsFactory field a dagger.Lazy over an AnalyticsEventFactory
 * provider; injectMembers goes through injectPreviewFragment to the static setter.
 */
package me.draviza.latergramme.mvvm.visualplanner.view;

import app.analytics.AnalyticsEventFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewFragment_MembersInjector implements MembersInjector<PreviewFragment> {
  private  Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  public PreviewFragment_MembersInjector(Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    this.analyticsFactoryProvider = analyticsFactoryProvider;
  }

  public  void injectPreviewFragment(PreviewFragment instance) {
    // The provider is not read here. The field receives a dagger.Lazy built from it, not an
    // AnalyticsEventFactory.
    injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsFactoryProvider));
  }

  /**
   * DoubleCheck.lazy calls the provider on the first get() and caches that result; each injection
   * builds its own Lazy, so two fragments never share one cache.
   */
  public static void injectAnalyticsFactory(PreviewFragment instance,
      dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }

  public void injectMembers(PreviewFragment o) {
    injectPreviewFragment((PreviewFragment) o);
  }
}
