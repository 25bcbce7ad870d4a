/*
 * Dagger members injector for LabelsActivity. injectMembers sets the activity's analyticsFactory
 * field to a Lazy built over the given provider, so the AnalyticsEventFactory is fetched on the
 * first get and then reused.
 */
package me.draviza.latergramme.mvvm.labels.view;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.analytics.AnalyticsEventFactory;

public final class LabelsActivity_MembersInjector implements MembersInjector<LabelsActivity> {
  private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  public LabelsActivity_MembersInjector(Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    this.analyticsFactoryProvider = analyticsFactoryProvider;
  }

  @Override
  public void injectMembers(LabelsActivity instance) {
    injectLabelsActivity(instance);
  }

  public void injectLabelsActivity(LabelsActivity instance) {
    // A fresh Lazy per injected instance, so each activity caches its own factory.
    injectAnalyticsFactory(instance, DoubleCheck.lazy(analyticsFactoryProvider));
  }

  public static void injectAnalyticsFactory(LabelsActivity instance,
      Lazy<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
