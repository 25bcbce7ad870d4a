/*
 * Dagger Factory for an OkHttpClient that PlacesGraphApiModule configures with a supplied
 * HttpLoggingInterceptor.
 */
package com.ralbelia.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class PlacesGraphApiModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  /**
   * The interceptor is fetched from this provider only when get() is called.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public PlacesGraphApiModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  public static PlacesGraphApiModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new PlacesGraphApiModule_ProvideOkHttpClientFactory(httpLoggingInterceptorProvider);
  }

  /**
   * Direct builder for callers holding an interceptor; a null client from the module causes an
   * exception, never a null injection.
   */
  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNull(PlacesGraphApiModule.INSTANCE.provideOkHttpClient(httpLoggingInterceptor));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(httpLoggingInterceptorProvider.get());
  }
}
