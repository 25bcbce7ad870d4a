/*
 * Dagger Factory for a Retrofit built by PlacesGraphApiModule from an OkHttpClient, the type that
 * the same module's client factory produces.
 */
package com.ralbelia.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class PlacesGraphApiModule_ProvideRetrofitFactory
    implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PlacesGraphApiModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static PlacesGraphApiModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PlacesGraphApiModule_ProvideRetrofitFactory(okHttpClientProvider);
  }

  /**
   * A null Retrofit from the module triggers an exception through checkNotNull.
   */
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(PlacesGraphApiModule.INSTANCE.provideRetrofit(okHttpClient));
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(okHttpClientProvider.get());
  }
}
