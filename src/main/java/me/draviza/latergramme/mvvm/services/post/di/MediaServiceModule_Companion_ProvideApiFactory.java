/*
 * Supplies a MediaApi on each get() by passing the value currently returned by retrofitProvider to
 * the held module's provideApi. The static provideApi helper hands the module's result to f_2.c
 * along with a message about null returns, so callers with no factory instance reach the same
 * path.
 */
package me.draviza.latergramme.mvvm.services.post.di;

import api.MediaApi;

import u7.c_2;
import u7.f_2;

import um.t_2;

public final class MediaServiceModule_Companion_ProvideApiFactory implements c_2<MediaApi> {
  private final MediaServiceModule module;

  private final ca.a_2<t_2> retrofitProvider;

  public MediaServiceModule_Companion_ProvideApiFactory(MediaServiceModule module,
      ca.a_2<t_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    // The provider is queried on every call, so each MediaApi is built from whatever instance the
    // provider returns at that moment.
    return provideApi(module, retrofitProvider.get());
  }

  public static MediaServiceModule_Companion_ProvideApiFactory create(
      MediaServiceModule module, ca.a_2<t_2> retrofitProvider) {
    return new MediaServiceModule_Companion_ProvideApiFactory(module, retrofitProvider);
  }

  public static MediaApi provideApi(MediaServiceModule instance, t_2 retrofit) {
    return f_2.c(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
