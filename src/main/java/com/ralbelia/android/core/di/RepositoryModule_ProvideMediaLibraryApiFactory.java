/*
 * Provides a MediaLibraryApi built by RepositoryModule.INSTANCE from a Context. get() resolves
 * that Context from contextProvider on every call and returns whatever the module produces.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.account.api.MediaLibraryApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideMediaLibraryApiFactory implements Factory<MediaLibraryApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideMediaLibraryApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideMediaLibraryApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideMediaLibraryApiFactory(contextProvider);
  }

  /**
   * The checkNotNullFromProvides wrapper makes a null module result fail fast with
   * NullPointerException.
   */
  public static MediaLibraryApi provideMediaLibraryApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMediaLibraryApi(context));
  }

  @Override
  public MediaLibraryApi get() {
    return provideMediaLibraryApi(contextProvider.get());
  }
}
