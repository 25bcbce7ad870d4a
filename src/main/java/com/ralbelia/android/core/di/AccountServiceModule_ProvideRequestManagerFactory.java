/*
 * Dagger Factory for AccountInfoRequestManager, which AccountServiceModule builds from an
 * AccountInfoApi and an RxScheduler that two providers supply on each get().
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.account.api.AccountInfoApi;
import com.ralbelia.android.core.account.domain.AccountInfoRequestManager;
import com.ralbelia.android.core.scheduler.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountServiceModule_ProvideRequestManagerFactory
    implements Factory<AccountInfoRequestManager> {
  /**
   * Holds providers rather than instances, so dependencies are resolved lazily at get() time.
   */
  private final Provider<AccountInfoApi> apiProvider;

  private final Provider<RxScheduler> schedulerProvider;

  public AccountServiceModule_ProvideRequestManagerFactory(Provider<AccountInfoApi> apiProvider,
      Provider<RxScheduler> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static AccountServiceModule_ProvideRequestManagerFactory create(
      Provider<AccountInfoApi> apiProvider, Provider<RxScheduler> schedulerProvider) {
    return new AccountServiceModule_ProvideRequestManagerFactory(apiProvider, schedulerProvider);
  }

  /**
   * Shared path for get() and direct callers; a null from the module raises an exception through
   * checkNotNull.
   */
  public static AccountInfoRequestManager provideRequestManager(AccountInfoApi api,
      RxScheduler scheduler) {
    return Preconditions.checkNotNull(AccountServiceModule.INSTANCE.provideRequestManager(api, scheduler));
  }

  @Override
  public AccountInfoRequestManager get() {
    // The api provider is resolved before the scheduler provider, then both go to the module.
    return provideRequestManager(apiProvider.get(), schedulerProvider.get());
  }
}
