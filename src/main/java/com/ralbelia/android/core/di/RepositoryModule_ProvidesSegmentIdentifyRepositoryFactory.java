/*
 * Builds a SegmentIdentifyRepository around a SegmentIdentifyApi: get() resolves the API from its
 * provider, and the static method passes it to
 * RepositoryModule.INSTANCE.providesSegmentIdentifyRepository. Nothing is cached, so each get()
 * resolves the API again and asks the module for a new repository.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.segmentsIdentify.domain.SegmentIdentifyRepository;
import com.ralbelia.android.core.segmentsIdentify.remote.SegmentIdentifyApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesSegmentIdentifyRepositoryFactory implements Factory<SegmentIdentifyRepository> {
  private final Provider<SegmentIdentifyApi> segmentIdentifyApiProvider;

  public RepositoryModule_ProvidesSegmentIdentifyRepositoryFactory(
      Provider<SegmentIdentifyApi> segmentIdentifyApiProvider) {
    this.segmentIdentifyApiProvider = segmentIdentifyApiProvider;
  }

  @Override
  public SegmentIdentifyRepository get() {
    return providesSegmentIdentifyRepository(segmentIdentifyApiProvider.get());
  }

  public static RepositoryModule_ProvidesSegmentIdentifyRepositoryFactory create(
      Provider<SegmentIdentifyApi> segmentIdentifyApiProvider) {
    return new RepositoryModule_ProvidesSegmentIdentifyRepositoryFactory(segmentIdentifyApiProvider);
  }

  public static SegmentIdentifyRepository providesSegmentIdentifyRepository(
      SegmentIdentifyApi segmentIdentifyApi) {
    // A null repository from the module causes a NullPointerException here instead of being
    // returned to the injection site.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesSegmentIdentifyRepository(segmentIdentifyApi));
  }
}
