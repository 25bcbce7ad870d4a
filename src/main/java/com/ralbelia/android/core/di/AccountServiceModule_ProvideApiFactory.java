/*
 * Dagger Factory for AccountInfoApi: get() resolves a Retrofit and passes it to
 * AccountServiceModule.INSTANCE.provideApi.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.account.api.AccountInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountServiceModule_ProvideApiFactory
    implements Factory<AccountInfoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountServiceModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountServiceModule_ProvideApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AccountServiceModule_ProvideApiFactory(retrofitProvider);
  }

  /**
   * Callable without a factory instance; checkNotNull turns a null module result into an exception
   * instead of injecting null.
   */
  public static AccountInfoApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNull(AccountServiceModule.INSTANCE.provideApi(retrofit));
  }

  @Override
  public AccountInfoApi get() {
    return provideApi(retrofitProvider.get());
  }
}
