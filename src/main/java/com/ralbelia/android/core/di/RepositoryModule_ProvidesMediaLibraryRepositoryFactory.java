/*
 * Supplies a MediaLibraryRepository built from a MediaLibraryApi by
 * RepositoryModule.INSTANCE.providesMediaLibraryRepository. get() resolves the API on each call
 * and forwards it, and the static method can be called on its own with an API the caller already
 * has.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.account.api.MediaLibraryApi;
import com.ralbelia.android.core.account.domain.MediaLibraryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesMediaLibraryRepositoryFactory implements Factory<MediaLibraryRepository> {
  private final Provider<MediaLibraryApi> mediaLibraryApiProvider;

  public RepositoryModule_ProvidesMediaLibraryRepositoryFactory(
      Provider<MediaLibraryApi> mediaLibraryApiProvider) {
    this.mediaLibraryApiProvider = mediaLibraryApiProvider;
  }

  @Override
  public MediaLibraryRepository get() {
    return providesMediaLibraryRepository(mediaLibraryApiProvider.get());
  }

  public static RepositoryModule_ProvidesMediaLibraryRepositoryFactory create(
      Provider<MediaLibraryApi> mediaLibraryApiProvider) {
    return new RepositoryModule_ProvidesMediaLibraryRepositoryFactory(mediaLibraryApiProvider);
  }

  public static MediaLibraryRepository providesMediaLibraryRepository(
      MediaLibraryApi mediaLibraryApi) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
    // failure points at this provision rather than at a later use.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesMediaLibraryRepository(mediaLibraryApi));
  }
}
