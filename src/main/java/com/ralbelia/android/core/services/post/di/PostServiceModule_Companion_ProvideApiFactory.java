/*
 * Dagger factory that supplies a PostApi by passing the Retrofit instance from its provider to the
 * provideApi method on PostServiceModule's Companion.
 */
package com.ralbelia.android.core.services.post.di;

import com.ralbelia.android.core.services.post.PostApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class PostServiceModule_Companion_ProvideApiFactory implements Factory<PostApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PostServiceModule_Companion_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostApi get() {
    // Gets Retrofit from the provider on each call, so each call builds its PostApi again through
    // the Companion.
    return provideApi(retrofitProvider.get());
  }

  public static PostServiceModule_Companion_ProvideApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PostServiceModule_Companion_ProvideApiFactory(retrofitProvider);
  }

  public static PostApi provideApi(Retrofit retrofit) {
    // Fails right away with an exception if the Companion returns null.
    return Preconditions.checkNotNullFromProvides(PostServiceModule.Companion.provideApi(retrofit));
  }
}
