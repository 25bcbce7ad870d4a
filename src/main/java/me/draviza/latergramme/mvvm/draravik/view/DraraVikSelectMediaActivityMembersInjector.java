/*
 * Fills three fields of a DraraVikSelectMediaActivity from Dagger providers. The constructor keeps
 * one provider per dependency. injectMembers calls get() on each provider and hands the value to
 * the matching static setter, which assigns the activity's field directly. A caller can also use
 * the static setters on their own to set a single field without going through the providers.
 */
package me.draviza.latergramme.mvvm.draravik.view;

import com.ralbelia.android.core.account.data.AccountInfoRepository;

import app.analytics.AnalyticsEventFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import onboarding.OnBoardingPrefs;

public final class DraraVikSelectMediaActivityMembersInjector
    implements MembersInjector<DraraVikSelectMediaActivity> {
  private Provider<OnBoardingPrefs> onBoardingPrefsProvider;

  private Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  /**
   * Providers are stored as given and not checked here; a null one only fails later, when
   * injectMembers calls get() on it.
   */
  public DraraVikSelectMediaActivityMembersInjector(
      Provider<OnBoardingPrefs> onBoardingPrefsProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    this.onBoardingPrefsProvider = onBoardingPrefsProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.analyticsFactoryProvider = analyticsFactoryProvider;
  }

  @Override
  public void injectMembers(DraraVikSelectMediaActivity instance) {
    injectOnBoardingPrefs(instance, onBoardingPrefsProvider.get());
    injectAccountInfoRepository(instance, accountInfoRepositoryProvider.get());
    injectAnalyticsFactory(instance, analyticsFactoryProvider.get());
  }

  public static void injectOnBoardingPrefs(DraraVikSelectMediaActivity instance,
      OnBoardingPrefs onBoardingPrefs) {
    instance.onBoardingPrefs = onBoardingPrefs;
  }

  public static void injectAccountInfoRepository(DraraVikSelectMediaActivity instance,
      AccountInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  public static void injectAnalyticsFactory(DraraVikSelectMediaActivity instance,
      AnalyticsEventFactory analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }
}
