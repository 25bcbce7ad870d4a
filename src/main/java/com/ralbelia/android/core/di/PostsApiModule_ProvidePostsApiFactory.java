/*
 * Dagger Factory supplying PostsApi, which PostsApiModule builds from an Android Context.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.network.legacy.network.services.api.PostsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostsApiModule_ProvidePostsApiFactory implements Factory<PostsApi> {
  private final Provider<Context> contextProvider;

  public PostsApiModule_ProvidePostsApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PostsApiModule_ProvidePostsApiFactory create(Provider<Context> contextProvider) {
    return new PostsApiModule_ProvidePostsApiFactory(contextProvider);
  }

  /**
   * Shared by get() and direct callers; checkNotNull turns a null module result into an exception.
   */
  public static PostsApi providePostsApi(Context context) {
    return Preconditions.checkNotNull(PostsApiModule.INSTANCE.providePostsApi(context));
  }

  @Override
  public PostsApi get() {
    return providePostsApi(contextProvider.get());
  }
}
