package me.draviza.latergramme.mvvm.telrotra.view;

import com.ralbelia.android.core.account.data.AccountInfoRepository;

import app.analytics.AnalyticsEventFactory;

import dc.b_2;

import id.a_2;

/**
 * Fills TelroTraFragment's fields by direct assignment, so those fields must stay non-private
 * and visible in this package.
 */
public final class TelroTraFragment_MembersInjector implements b_2<TelroTraFragment> {
  private a_2<AccountInfoRepository> accountInfoRepositoryProvider;

  private a_2<AnalyticsEventFactory> analyticsFactoryProvider;

  @Override
  public void injectMembers(TelroTraFragment instance) {
    injectAccountInfoRepository(instance, accountInfoRepositoryProvider.get());
    // Unlike the repository, the analytics factory is not taken from its provider here. The field
    // receives a dc.a_2 built from the provider.
    injectAnalyticsFactory(instance, mc.b_2.a(analyticsFactoryProvider));
  }

  public static void injectAccountInfoRepository(TelroTraFragment instance,
      AccountInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  public static void injectAnalyticsFactory(TelroTraFragment instance,
      dc.a_2<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
