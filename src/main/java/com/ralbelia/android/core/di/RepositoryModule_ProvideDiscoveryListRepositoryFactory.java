/*
 * Assembles a DiscoveryListRepository from a DiscoveryListPrefs and a DiscoveryListApi, each held
 * as a Provider and resolved on demand. get() resolves the prefs first and the API second. It then
 * passes both to the static provideDiscoveryListRepository, which forwards them to
 * RepositoryModule.INSTANCE and throws NullPointerException on a null result.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.dicoveryList.domain.DiscoveryListRepository;
import com.ralbelia.android.core.dicoveryList.remote.DiscoveryListApi;

import discoverylist.DiscoveryListPrefs;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDiscoveryListRepositoryFactory implements Factory<DiscoveryListRepository> {
  private final Provider<DiscoveryListPrefs> discoveryListPrefsProvider;

  private final Provider<DiscoveryListApi> discoveryListApiProvider;

  /**
   * The constructor only stores the providers and resolves nothing, so building this factory
   * creates no prefs and no API.
   */
  public RepositoryModule_ProvideDiscoveryListRepositoryFactory(
      Provider<DiscoveryListPrefs> discoveryListPrefsProvider,
      Provider<DiscoveryListApi> discoveryListApiProvider) {
    this.discoveryListPrefsProvider = discoveryListPrefsProvider;
    this.discoveryListApiProvider = discoveryListApiProvider;
  }

  public static RepositoryModule_ProvideDiscoveryListRepositoryFactory create(
      Provider<DiscoveryListPrefs> discoveryListPrefsProvider,
      Provider<DiscoveryListApi> discoveryListApiProvider) {
    return new RepositoryModule_ProvideDiscoveryListRepositoryFactory(discoveryListPrefsProvider, discoveryListApiProvider);
  }

  /**
   * Arguments go prefs first, then the API, matching the module method's parameter order.
   */
  public static DiscoveryListRepository provideDiscoveryListRepository(
      DiscoveryListPrefs discoveryListPrefs, DiscoveryListApi discoveryListApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDiscoveryListRepository(discoveryListPrefs, discoveryListApi));
  }

  @Override
  public DiscoveryListRepository get() {
    return provideDiscoveryListRepository(discoveryListPrefsProvider.get(), discoveryListApiProvider.get());
  }
}
