/*
 * Supplies SocialProfileApi instances by resolving a Context from the injected provider and
 * passing it to RepositoryModule.INSTANCE.provideSocialProfileApi. The factory stores only the
 * provider, so each get() asks for a Context and calls the module again.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.socialProfile.remote.SocialProfileApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSocialProfileApiFactory implements Factory<SocialProfileApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideSocialProfileApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialProfileApi get() {
    return provideSocialProfileApi(contextProvider.get());
  }

  public static RepositoryModule_ProvideSocialProfileApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideSocialProfileApiFactory(contextProvider);
  }

  public static SocialProfileApi provideSocialProfileApi(Context context) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSocialProfileApi(context));
  }
}
