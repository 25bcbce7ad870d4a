/*
 * Builds a SocialProfilePostsViewModel for a profile ID given at runtime, taking the account
 * repository and the RxScheduler from injected providers. The static create wraps one factory
 * instance in a Provider through InstanceFactory. Each call to the instance create resolves both
 * providers again.
 */
package app.posts;

import com.ralbelia.android.core.account.data.AccountInfoRepository;
import com.ralbelia.android.core.scheduler.RxScheduler;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SocialProfilePostsViewModel_AssistedFactory_Impl implements SocialProfilePostsViewModel.AssistedFactory {
  private final Provider<AccountInfoRepository> accountRepoProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  SocialProfilePostsViewModel_AssistedFactory_Impl(Provider<AccountInfoRepository> accountRepoProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public SocialProfilePostsViewModel create(int socialProfileId) {
    // The runtime ID sits between the two injected values to match the view model's parameter
    // order. Since it is an int, it can never be null here.
    return new SocialProfilePostsViewModel(accountRepoProvider.get(), socialProfileId, rxSchedulerProvider.get());
  }

  public static Provider<SocialProfilePostsViewModel.AssistedFactory> create(
      Provider<AccountInfoRepository> accountRepoProvider, Provider<RxScheduler> rxSchedulerProvider) {
    return InstanceFactory.create(new SocialProfilePostsViewModel_AssistedFactory_Impl(accountRepoProvider, rxSchedulerProvider));
  }
}
