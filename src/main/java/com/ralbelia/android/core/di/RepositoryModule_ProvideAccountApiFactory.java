/*
 * Dagger Factory for AccountApi, created by RepositoryModule.INSTANCE.provideAccountApi from an
 * Android Context.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.account.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAccountApiFactory
    implements Factory<AccountApi> {
  /**
   * A provider, so the Context is looked up only when get() runs.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideAccountApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideAccountApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideAccountApiFactory(contextProvider);
  }

  /**
   * Rejects a null AccountApi from the module with an exception.
   */
  public static AccountApi provideAccountApi(Context context) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideAccountApi(context));
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(contextProvider.get());
  }
}
