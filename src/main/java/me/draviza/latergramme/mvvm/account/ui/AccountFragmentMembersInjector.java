package me.draviza.latergramme.mvvm.account.ui;

import dc.b_2;

import id.a_2;

import app.analytics.AnalyticsEventFactory;

/**
 * Sets AccountFragment.analyticsFactory by direct field write, so that field must stay non-private
 * and in this package.
 */
public final class AccountFragmentMembersInjector implements b_2<AccountFragment> {
  private a_2<AnalyticsEventFactory> analyticsFactoryProvider;

  public static void injectAnalyticsFactory(AccountFragment instance,
      dc.a_2<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectFields(instance);
  }

  public void injectFields(AccountFragment instance) {
    injectAnalyticsFactory(instance, mc.b_2.a(analyticsFactoryProvider));
  }
}
