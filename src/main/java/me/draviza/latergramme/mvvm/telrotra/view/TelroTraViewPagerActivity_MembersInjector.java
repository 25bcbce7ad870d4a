package me.draviza.latergramme.mvvm.telrotra.view;

import app.analytics.AnalyticsEventFactory;

import dc.b_2;

import id.a_2;

/**
 * Assigns the activity's analyticsFactory field directly, so that field cannot be private.
 */
public final class TelroTraViewPagerActivity_MembersInjector implements b_2<TelroTraViewPagerActivity> {
  private a_2<AnalyticsEventFactory> analyticsFactoryProvider;

  @Override
  public void injectMembers(TelroTraViewPagerActivity instance) {
    // Stores a dc.a_2 built from the provider, not a value obtained with get().
    injectAnalyticsFactory(instance, mc.b_2.a(analyticsFactoryProvider));
  }

  public static void injectAnalyticsFactory(TelroTraViewPagerActivity instance,
      dc.a_2<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
