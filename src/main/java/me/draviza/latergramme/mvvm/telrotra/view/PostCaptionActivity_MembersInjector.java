package me.draviza.latergramme.mvvm.telrotra.view;

import app.analytics.AnalyticsEventFactory;

import dc.b_2;

import id.a_2;

/**
 * Writes analyticsFactory directly into the activity, so that field must stay non-private.
 */
public final class PostCaptionActivity_MembersInjector implements b_2<PostCaptionActivity> {
  private a_2<AnalyticsEventFactory> analyticsFactoryProvider;

  @Override
  public void injectMembers(PostCaptionActivity instance) {
    // The field holds a dc.a_2 made from the provider, not an instance from get().
    injectAnalyticsFactory(instance, mc.b_2.a(analyticsFactoryProvider));
  }

  public static void injectAnalyticsFactory(PostCaptionActivity instance,
      dc.a_2<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
