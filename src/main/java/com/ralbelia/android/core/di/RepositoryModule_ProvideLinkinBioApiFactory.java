/*
 * Supplies a LinkinBioApi from a Context. Besides direct injection, the post repository factory
 * takes this type as its third dependency. get() resolves the context and hands it to
 * provideLinkinBioApi.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.linkinBio.remote.LinkinBioApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideLinkinBioApiFactory implements Factory<LinkinBioApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideLinkinBioApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideLinkinBioApiFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideLinkinBioApiFactory(contextProvider);
  }

  /**
   * Delegates to RepositoryModule.INSTANCE and throws NullPointerException if the module returns
   * null.
   */
  public static LinkinBioApi provideLinkinBioApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLinkinBioApi(context));
  }

  @Override
  public LinkinBioApi get() {
    return provideLinkinBioApi(contextProvider.get());
  }
}
