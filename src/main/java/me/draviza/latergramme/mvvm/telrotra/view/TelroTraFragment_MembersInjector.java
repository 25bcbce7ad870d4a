package me.draviza.latergramme.mvvm.telrotra.view;

import com.ralbelia.android.core.account.data.AccountInfoRepository;

import app.analytics.AnalyticsEventFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills TelroTraFragment's fields by direct assignment, so those fields must stay non-private
 * and visible in this package.
 */
public final class TelroTraFragment_MembersInjector implements MembersInjector<TelroTraFragment> {
  private Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  public TelroTraFragment_MembersInjector(
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.analyticsFactoryProvider = analyticsFactoryProvider;
  }

  @Override
  public void injectMembers(TelroTraFragment instance) {
    injectAccountInfoRepository(instance, accountInfoRepositoryProvider.get());
    // Unlike the repository, the analytics factory is not taken from its provider here. The field
    // receives a dagger.Lazy built from the provider.
    injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsFactoryProvider));
  }

  public static void injectAccountInfoRepository(TelroTraFragment instance,
      AccountInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  public static void injectAnalyticsFactory(TelroTraFragment instance,
      dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
