/*
 * Supplies the PostApi that the post repository factory takes as its second dependency. It is
 * built by RepositoryModule.INSTANCE from a Context that get() resolves on each call.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.post.remote.PostApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidePostApiFactory implements Factory<PostApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidePostApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvidePostApiFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidePostApiFactory(contextProvider);
  }

  /**
   * Static path for callers that already have a Context. A null module result raises
   * NullPointerException.
   */
  public static PostApi providePostApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePostApi(context));
  }

  @Override
  public PostApi get() {
    return providePostApi(contextProvider.get());
  }
}
