/*
 * Dagger Factory that wraps one AccountInfoRequestManager into an AccountInfoService via
 * AccountServiceModule.INSTANCE.providesService.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.account.domain.AccountInfoRequestManager;
import com.ralbelia.android.core.account.domain.AccountInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountServiceModule_ProvidesServiceFactory
    implements Factory<AccountInfoService> {
  private final Provider<AccountInfoRequestManager> requestManagerProvider;

  public AccountServiceModule_ProvidesServiceFactory(
      Provider<AccountInfoRequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  /**
   * Static creator matching the constructor; it resolves nothing until get() is called.
   */
  public static AccountServiceModule_ProvidesServiceFactory create(
      Provider<AccountInfoRequestManager> requestManagerProvider) {
    return new AccountServiceModule_ProvidesServiceFactory(requestManagerProvider);
  }

  /**
   * Rejects a null service from the module with an exception, so injected fields never hold null.
   */
  public static AccountInfoService providesService(AccountInfoRequestManager requestManager) {
    return Preconditions.checkNotNull(AccountServiceModule.INSTANCE.providesService(requestManager));
  }

  @Override
  public AccountInfoService get() {
    return providesService(requestManagerProvider.get());
  }
}
