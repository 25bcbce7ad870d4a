/*
 * Dagger factory that supplies a MediaApi by passing the Retrofit instance from its provider to
 * the provideApi method of the MediaServiceModule singleton.
 */
package com.ralbelia.android.core.services.post.di;

import com.ralbelia.android.core.services.media.MediaApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class MediaServiceModule_ProvideApiFactory implements Factory<MediaApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MediaServiceModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    // Asks the provider for Retrofit on every call, and this class keeps no MediaApi of its own.
    return provideApi(retrofitProvider.get());
  }

  public static MediaServiceModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new MediaServiceModule_ProvideApiFactory(retrofitProvider);
  }

  public static MediaApi provideApi(Retrofit retrofit) {
    // Throws at once if the module returns null, rather than injecting a null MediaApi.
    return Preconditions.checkNotNullFromProvides(MediaServiceModule.INSTANCE.provideApi(retrofit));
  }
}
