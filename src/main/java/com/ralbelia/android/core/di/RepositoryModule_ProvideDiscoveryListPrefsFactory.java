/*
 * Provides a DiscoveryListPrefs built from a Context; it is the prefs input that the discovery
 * list repository factory consumes. get() fetches the context and forwards it to
 * provideDiscoveryListPrefs, which delegates to RepositoryModule.INSTANCE.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import discoverylist.DiscoveryListPrefs;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDiscoveryListPrefsFactory implements Factory<DiscoveryListPrefs> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDiscoveryListPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideDiscoveryListPrefsFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDiscoveryListPrefsFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so a
   * returned value is always non-null.
   */
  public static DiscoveryListPrefs provideDiscoveryListPrefs(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDiscoveryListPrefs(context));
  }

  @Override
  public DiscoveryListPrefs get() {
    return provideDiscoveryListPrefs(contextProvider.get());
  }
}
