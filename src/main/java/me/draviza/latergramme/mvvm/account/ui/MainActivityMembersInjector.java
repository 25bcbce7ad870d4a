/*
 * Fills nine MainActivity fields from nine providers. The component constructs this injector with
 * the providers, either directly or through create. injectMembers delegates to injectFields, which
 * hands each provider's result to a static setter that writes the field directly. Seven fields
 * receive an object fetched immediately. analyticsFactory and remoteConfig receive a dagger.Lazy,
 * so their objects are created only when the activity first asks for them.
 */
package me.draviza.latergramme.mvvm.account.ui;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralbelia.android.core.account.AccountDiskCache;
import com.ralbelia.android.core.sytaro.data.DraftRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import onboarding.OnBoardingPrefs;

import share.MediaViewNavigator;

import app.analytics.AnalyticsEventFactory;
import app.prefs3.SharedPreferenceProvider;
import app.websocket2.WebSocketConnection;

import update.InAppUpdatePrefs;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private Provider<AccountDiskCache> accountDiskCacheProvider;

  private Provider<DraftRepository> draftRepositoryProvider;

  private Provider<MediaViewNavigator> navigationProvider;

  private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<OnBoardingPrefs> onBoardingPrefsProvider;

  private Provider<SharedPreferenceProvider> notificationPermPrefsProvider;

  private Provider<WebSocketConnection> webSocketClientProvider;

  private Provider<InAppUpdatePrefs> inAppUpdatePrefsProvider;

  /**
   * Only stores the providers; no dependency is fetched until injectFields runs.
   */
  public MainActivityMembersInjector(Provider<AccountDiskCache> accountDiskCacheProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<MediaViewNavigator> navigationProvider,
      Provider<AnalyticsEventFactory> analyticsFactoryProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<OnBoardingPrefs> onBoardingPrefsProvider,
      Provider<SharedPreferenceProvider> notificationPermPrefsProvider,
      Provider<WebSocketConnection> webSocketClientProvider,
      Provider<InAppUpdatePrefs> inAppUpdatePrefsProvider) {
    this.accountDiskCacheProvider = accountDiskCacheProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.navigationProvider = navigationProvider;
    this.analyticsFactoryProvider = analyticsFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.onBoardingPrefsProvider = onBoardingPrefsProvider;
    this.notificationPermPrefsProvider = notificationPermPrefsProvider;
    this.webSocketClientProvider = webSocketClientProvider;
    this.inAppUpdatePrefsProvider = inAppUpdatePrefsProvider;
  }

  /**
   * Same as calling the constructor with the providers in the same order. It is returned as the
   * MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AccountDiskCache> accountDiskCacheProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<MediaViewNavigator> navigationProvider,
      Provider<AnalyticsEventFactory> analyticsFactoryProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<OnBoardingPrefs> onBoardingPrefsProvider,
      Provider<SharedPreferenceProvider> notificationPermPrefsProvider,
      Provider<WebSocketConnection> webSocketClientProvider,
      Provider<InAppUpdatePrefs> inAppUpdatePrefsProvider) {
    return new MainActivityMembersInjector(accountDiskCacheProvider, draftRepositoryProvider,
        navigationProvider, analyticsFactoryProvider, remoteConfigProvider, onBoardingPrefsProvider,
        notificationPermPrefsProvider, webSocketClientProvider, inAppUpdatePrefsProvider);
  }

  /**
   * Each static setter writes straight to a MainActivity field, so those fields must stay
   * non-private and visible to this package.
   */
  public static void injectAccountDiskCache(MainActivity instance, AccountDiskCache accountDiskCache) {
    instance.accountDiskCache = accountDiskCache;
  }

  /**
   * Takes a Lazy rather than the factory itself, so the caller decides when the factory is
   * created.
   */
  public static void injectAnalyticsFactory(MainActivity instance,
      dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }

  public static void injectDraftRepo(MainActivity instance, DraftRepository draftRepo) {
    instance.draftRepo = draftRepo;
  }

  public static void injectInAppUpdatePrefs(MainActivity instance, InAppUpdatePrefs inAppUpdatePrefs) {
    instance.inAppUpdatePrefs = inAppUpdatePrefs;
  }

  public static void injectNavigation(MainActivity instance, MediaViewNavigator navigation) {
    instance.navigation = navigation;
  }

  public static void injectNotificationPermPrefs(MainActivity instance,
      SharedPreferenceProvider notificationPermPrefs) {
    instance.notificationPermPrefs = notificationPermPrefs;
  }

  public static void injectOnBoardingPrefs(MainActivity instance, OnBoardingPrefs onBoardingPrefs) {
    instance.onBoardingPrefs = onBoardingPrefs;
  }

  /**
   * Like analyticsFactory, remoteConfig holds a Lazy, so FirebaseRemoteConfig is not obtained
   * during injection.
   */
  public static void injectRemoteConfig(MainActivity instance,
      dagger.Lazy<FirebaseRemoteConfig> remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectWebSocketClient(MainActivity instance, WebSocketConnection webSocketClient) {
    instance.webSocketClient = webSocketClient;
  }

  /**
   * Delegates to injectFields, and each call writes all nine fields again.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectFields(instance);
  }

  /**
   * Seven fields take their provider's get() value. analyticsFactory and remoteConfig instead take
   * dagger.internal.DoubleCheck.lazy of their provider, matching their dagger.Lazy field type.
   */
  public void injectFields(MainActivity instance) {
    // Fields are set in the order of these lines. If a provider's get() throws, the fields after
    // it stay unassigned.
    injectAccountDiskCache(instance, accountDiskCacheProvider.get());
    injectDraftRepo(instance, draftRepositoryProvider.get());
    injectNavigation(instance, navigationProvider.get());
    // Each injection wraps the provider in a fresh Lazy. The first get() on that Lazy calls the
    // provider, and later calls return the cached value.
    injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsFactoryProvider));
    injectRemoteConfig(instance, dagger.internal.DoubleCheck.lazy(remoteConfigProvider));
    injectOnBoardingPrefs(instance, onBoardingPrefsProvider.get());
    injectNotificationPermPrefs(instance, notificationPermPrefsProvider.get());
    // The WebSocketConnection is fetched at injection time, unlike the two Lazy fields above.
    injectWebSocketClient(instance, webSocketClientProvider.get());
    injectInAppUpdatePrefs(instance, inAppUpdatePrefsProvider.get());
  }
}
