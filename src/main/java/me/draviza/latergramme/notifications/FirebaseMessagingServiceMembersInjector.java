/*
 * Fills the analytics factory and account repository fields of an AppFirebaseMessagingService from
 * two providers. injectMembers hands off to injectFields, which calls get on each provider once
 * per injection and passes the result to a static setter. The static setters can also be called
 * directly with values already in hand.
 */
package me.draviza.latergramme.notifications;

import com.ralbelia.android.core.account.data.AccountInfoRepository;

import app.analytics.AnalyticsEventFactory;

public final class FirebaseMessagingServiceMembersInjector implements dagger.MembersInjector<AppFirebaseMessagingService> {
  /**
   * Supplies the value written to the service's analyticsFactory field.
   */
  private javax.inject.Provider<AnalyticsEventFactory> notificationHelperProvider;

  private javax.inject.Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  public FirebaseMessagingServiceMembersInjector(
      javax.inject.Provider<AnalyticsEventFactory> notificationHelperProvider,
      javax.inject.Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
  }

  @Override
  public void injectMembers(AppFirebaseMessagingService instance) {
    injectFields(instance);
  }

  public void injectFields(AppFirebaseMessagingService instance) {
    // Each injection pulls a value from the provider, so the provider's own scope decides whether
    // services share one instance.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectAccountInfoRepository(instance, accountInfoRepositoryProvider.get());
  }

  public static void injectNotificationHelper(AppFirebaseMessagingService instance,
      AnalyticsEventFactory notificationHelper) {
    instance.analyticsFactory = notificationHelper;
  }

  public static void injectAccountInfoRepository(AppFirebaseMessagingService instance,
      AccountInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }
}
