/*
 * Builds a CalendarViewModel for one SocialProfile chosen at runtime and fills its other eight
 * constructor arguments from injected providers. The static create wraps one instance of this
 * class in a Provider via InstanceFactory, so the graph hands out a single factory object. Each
 * call to the instance create then resolves every provider and builds a new view model. Because
 * providers are held instead of values, the application, repositories, broadcast manager,
 * analytics factory and time provider are not resolved until a view model is requested.
 */
package app.posts;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsEventFactory;

import calendar.PublishRepository;

import com.ralbelia.android.core.account.data.AccountInfoRepository;
import com.ralbelia.android.core.bttp.domain.BttpRepository;
import com.ralbelia.android.core.common.CurrentTimeProvider;
import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CalendarViewModel_ViewModelAssistedFactory_Impl implements CalendarViewModel.ViewModelAssistedFactory {
  private final Provider<Application> applicationProvider;

  private final Provider<PublishRepository> calendarPostsRepositoryProvider;

  private final Provider<LocalBroadcastManager> broadcastManagerProvider;

  private final Provider<AnalyticsEventFactory> analyticsProvider;

  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<BttpRepository> bttpRepositoryProvider;

  private final Provider<CurrentTimeProvider> currentTimeProviderProvider;

  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  /**
   * The constructor is package-private, so instances come from the static create. Each Provider is
   * kept as given and resolved only inside the instance create.
   */
  CalendarViewModel_ViewModelAssistedFactory_Impl(Provider<Application> applicationProvider,
      Provider<PublishRepository> calendarPostsRepositoryProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<AnalyticsEventFactory> analyticsProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<BttpRepository> bttpRepositoryProvider,
      Provider<CurrentTimeProvider> currentTimeProviderProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.calendarPostsRepositoryProvider = calendarPostsRepositoryProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.bttpRepositoryProvider = bttpRepositoryProvider;
    this.currentTimeProviderProvider = currentTimeProviderProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
  }

  @Override
  public CalendarViewModel create(SocialProfile socialProfile) {
    // The runtime socialProfile goes second, after the Application, to match CalendarViewModel's
    // parameters. All eight providers are resolved again on every call, so whether two view models
    // share a repository depends on each provider's own scope, not on this factory.
    return new CalendarViewModel(applicationProvider.get(), socialProfile, calendarPostsRepositoryProvider.get(), broadcastManagerProvider.get(), analyticsProvider.get(), socialProfileRepositoryProvider.get(), bttpRepositoryProvider.get(), currentTimeProviderProvider.get(), accountInfoRepositoryProvider.get());
  }

  public static Provider<CalendarViewModel.ViewModelAssistedFactory> create(
      Provider<Application> applicationProvider,
      Provider<PublishRepository> calendarPostsRepositoryProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<AnalyticsEventFactory> analyticsProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<BttpRepository> bttpRepositoryProvider,
      Provider<CurrentTimeProvider> currentTimeProviderProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    // InstanceFactory returns a Provider whose get yields this one factory object each time.
    return InstanceFactory.create(new CalendarViewModel_ViewModelAssistedFactory_Impl(applicationProvider, calendarPostsRepositoryProvider, broadcastManagerProvider, analyticsProvider, socialProfileRepositoryProvider, bttpRepositoryProvider, currentTimeProviderProvider, accountInfoRepositoryProvider));
  }
}
