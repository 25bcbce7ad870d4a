/*
 * Dagger Factory that turns an AccountApi into an AccountRepository through
 * RepositoryModule.INSTANCE.provideAccountRepository.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.account.api.AccountApi;
import com.ralbelia.android.core.account.domain.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAccountRepositoryFactory
    implements Factory<AccountRepository> {
  /**
   * Resolved only when get() runs, not at construction.
   */
  private final Provider<AccountApi> accountApiProvider;

  public RepositoryModule_ProvideAccountRepositoryFactory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  public static RepositoryModule_ProvideAccountRepositoryFactory create(
      Provider<AccountApi> accountApiProvider) {
    return new RepositoryModule_ProvideAccountRepositoryFactory(accountApiProvider);
  }

  /**
   * Direct route for callers already holding an AccountApi; checkNotNull turns a null repository
   * into an exception.
   */
  public static AccountRepository provideAccountRepository(AccountApi accountApi) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideAccountRepository(accountApi));
  }

  @Override
  public AccountRepository get() {
    return provideAccountRepository(accountApiProvider.get());
  }
}
