/*
 * Builds a SegmentIdentifyApi from a Context: get() pulls a fresh Context from the stored provider
 * and passes it to the static method, which calls
 * RepositoryModule.INSTANCE.provideSegmentIdentifyApi. Nothing is cached here, so each get()
 * builds the API again.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.segmentsIdentify.remote.SegmentIdentifyApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSegmentIdentifyApiFactory implements Factory<SegmentIdentifyApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideSegmentIdentifyApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SegmentIdentifyApi get() {
    return provideSegmentIdentifyApi(contextProvider.get());
  }

  public static RepositoryModule_ProvideSegmentIdentifyApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideSegmentIdentifyApiFactory(contextProvider);
  }

  public static SegmentIdentifyApi provideSegmentIdentifyApi(Context context) {
    // A null return from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSegmentIdentifyApi(context));
  }
}
