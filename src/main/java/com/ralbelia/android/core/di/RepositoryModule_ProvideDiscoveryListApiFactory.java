/*
 * Yields a DiscoveryListApi for injection. get() resolves a Context and passes it to the static
 * provideDiscoveryListApi, which calls RepositoryModule.INSTANCE and checks that the result is not
 * null.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.dicoveryList.remote.DiscoveryListApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDiscoveryListApiFactory implements Factory<DiscoveryListApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDiscoveryListApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideDiscoveryListApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDiscoveryListApiFactory(contextProvider);
  }

  public static DiscoveryListApi provideDiscoveryListApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDiscoveryListApi(context));
  }

  @Override
  public DiscoveryListApi get() {
    // Nothing is cached in this factory, so each call asks the context provider and the module
    // again.
    return provideDiscoveryListApi(contextProvider.get());
  }
}
