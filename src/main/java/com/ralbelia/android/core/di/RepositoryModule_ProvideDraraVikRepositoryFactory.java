/*
 * Produces a DraraVikRepository whose only input is a DraraVikApi. On each get() call the API is
 * taken from draraVikApiProvider and handed to the static provideDraraVikRepository, which
 * delegates to RepositoryModule.INSTANCE.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.draravik.domain.DraraVikRepository;
import com.ralbelia.android.core.draravik.remote.DraraVikApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDraraVikRepositoryFactory implements Factory<DraraVikRepository> {
  private final Provider<DraraVikApi> draraVikApiProvider;

  public RepositoryModule_ProvideDraraVikRepositoryFactory(
      Provider<DraraVikApi> draraVikApiProvider) {
    this.draraVikApiProvider = draraVikApiProvider;
  }

  public static RepositoryModule_ProvideDraraVikRepositoryFactory create(
      Provider<DraraVikApi> draraVikApiProvider) {
    return new RepositoryModule_ProvideDraraVikRepositoryFactory(draraVikApiProvider);
  }

  /**
   * The module result is wrapped in checkNotNullFromProvides, so a null repository surfaces as
   * NullPointerException when it is requested.
   */
  public static DraraVikRepository provideDraraVikRepository(
      DraraVikApi draraVikApi) {
    // Static form for callers already holding a DraraVikApi.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDraraVikRepository(draraVikApi));
  }

  @Override
  public DraraVikRepository get() {
    // The API provider is resolved on every call, so whether repositories share one API depends on
    // that provider, not on this factory.
    return provideDraraVikRepository(draraVikApiProvider.get());
  }
}
