package me.draviza.latergramme.mvvm.visualplanner.view;

import app.analytics.AnalyticsEventFactory;

import dc.b_2;

import id.a_2;

public final class PreviewFragment_MembersInjector implements b_2<PreviewFragment> {
  private  a_2<AnalyticsEventFactory> analyticsFactoryProvider;

  public  void injectPreviewFragment(PreviewFragment instance) {
    // The provider is not read here. The field receives a dc.a_2 built from it, not an
    // AnalyticsEventFactory.
    injectAnalyticsFactory(instance, mc.b_2.a(analyticsFactoryProvider));
  }

  public static void injectAnalyticsFactory(PreviewFragment instance,
      dc.a_2<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }

  public void injectMembers(Object o) {
    injectPreviewFragment((PreviewFragment) o);
  }
}
