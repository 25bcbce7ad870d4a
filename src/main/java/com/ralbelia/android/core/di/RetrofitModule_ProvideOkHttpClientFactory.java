/*
 * Assembles an OkHttpClient from an HttpLoggingInterceptor and a V2ApiInterceptor. get() resolves
 * both providers, and the static method passes them to RetrofitModule.INSTANCE.provideOkHttpClient
 * and then rejects a null result. How the two interceptors are installed on the client is decided
 * by the module, not here. This factory keeps no client, so every get() resolves both interceptors
 * and asks for a new client.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.network.interceptors.V2ApiInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<V2ApiInterceptor> v2ApiInterceptorProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<V2ApiInterceptor> v2ApiInterceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.v2ApiInterceptorProvider = v2ApiInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logging interceptor is resolved before the V2 interceptor because arguments are
    // evaluated left to right.
    return provideOkHttpClient(httpLoggingInterceptorProvider.get(), v2ApiInterceptorProvider.get());
  }

  public static RetrofitModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<V2ApiInterceptor> v2ApiInterceptorProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(httpLoggingInterceptorProvider, v2ApiInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      HttpLoggingInterceptor httpLoggingInterceptor, V2ApiInterceptor v2ApiInterceptor) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideOkHttpClient(httpLoggingInterceptor, v2ApiInterceptor));
  }
}
