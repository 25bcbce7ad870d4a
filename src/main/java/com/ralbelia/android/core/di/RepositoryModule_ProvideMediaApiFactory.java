/*
 * Supplies the MediaApi consumed by the media repository factory. It is created by
 * RepositoryModule.INSTANCE from a Context resolved on each get() call.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.media.remote.MediaApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideMediaApiFactory implements Factory<MediaApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideMediaApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideMediaApiFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideMediaApiFactory(contextProvider);
  }

  /**
   * A null from the module is not passed on; checkNotNullFromProvides throws NullPointerException
   * instead.
   */
  public static MediaApi provideMediaApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMediaApi(context));
  }

  @Override
  public MediaApi get() {
    // No instance is kept between calls.
    return provideMediaApi(contextProvider.get());
  }
}
