/*
 * Supplies an InAppReviewPref for injection, built by RepositoryModule.INSTANCE from a Context
 * that get() fetches from contextProvider on every call.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import javax.inject.Provider;

import review.InAppReviewPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideInAppReviewPrefFactory implements Factory<InAppReviewPref> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideInAppReviewPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideInAppReviewPrefFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideInAppReviewPrefFactory(contextProvider);
  }

  /**
   * This can be called without a factory instance when a Context is already available. The result
   * passes through checkNotNullFromProvides, which throws on null.
   */
  public static InAppReviewPref provideInAppReviewPref(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideInAppReviewPref(context));
  }

  @Override
  public InAppReviewPref get() {
    return provideInAppReviewPref(contextProvider.get());
  }
}
