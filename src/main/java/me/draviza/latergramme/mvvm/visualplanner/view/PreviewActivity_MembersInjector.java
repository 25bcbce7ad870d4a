/*
 * Sets four package-visible fields on a PreviewActivity from four providers. injectMembers
 * delegates to injectPreviewActivity, which calls get() on each provider once per activity, in the
 * order auto-schedule API, TimeSlotRepository, analytics factory, account repository. Each value
 * goes to a matching static setter.
 */
package me.draviza.latergramme.mvvm.visualplanner.view;

import com.ralbelia.android.core.account.data.AccountInfoRepository;
import com.ralbelia.android.core.draravik.domain.AutoScheduleApi;

import app.analytics.AnalyticsEventFactory;

import app.draravik.data.TimeSlotRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewActivity_MembersInjector implements MembersInjector<PreviewActivity> {
  private  Provider<AutoScheduleApi> autoScheduleApiProvider;

  /**
   * Supplies a TimeSlotRepository, which ends up in the activity's networkManager field.
   */
  private  Provider<TimeSlotRepository> networkManagerProvider;

  private  Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  private  Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  public PreviewActivity_MembersInjector(Provider<AutoScheduleApi> autoScheduleApiProvider,
      Provider<TimeSlotRepository> networkManagerProvider,
      Provider<AnalyticsEventFactory> analyticsFactoryProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    this.autoScheduleApiProvider = autoScheduleApiProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.analyticsFactoryProvider = analyticsFactoryProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
  }

  /**
   * Injecting two activities calls every get() twice; whether both receive the same object depends
   * on each provider's own scope.
   */
  public  void injectPreviewActivity(PreviewActivity instance) {
    injectAutoScheduleApi(instance, autoScheduleApiProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectAnalyticsFactory(instance, analyticsFactoryProvider.get());
    injectAccountRepo(instance, accountInfoRepositoryProvider.get());
  }

  /**
   * The static setters assign directly with no check, so a caller can set one field without the
   * others or any provider.
   */
  public static void injectAutoScheduleApi(PreviewActivity instance,
      AutoScheduleApi autoScheduleApi) {
    instance.autoScheduleApi = autoScheduleApi;
  }

  public static void injectNetworkManager(PreviewActivity instance,
      TimeSlotRepository networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectAnalyticsFactory(PreviewActivity instance,
      AnalyticsEventFactory analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }

  public static void injectAccountRepo(PreviewActivity instance, AccountInfoRepository accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public void injectMembers(PreviewActivity o) {
    injectPreviewActivity((PreviewActivity) o);
  }
}
