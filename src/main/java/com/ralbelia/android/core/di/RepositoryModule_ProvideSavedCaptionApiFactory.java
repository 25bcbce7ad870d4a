/*
 * Supplies the SavedCaptionApi that the caption repository factory pairs with LaterDatabase. It is
 * created by RepositoryModule.INSTANCE from a Context resolved on each get() call.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.caption.remote.SavedCaptionApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSavedCaptionApiFactory implements Factory<SavedCaptionApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideSavedCaptionApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideSavedCaptionApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideSavedCaptionApiFactory(contextProvider);
  }

  /**
   * A caller holding a Context can use this directly. checkNotNullFromProvides makes a null module
   * result throw NullPointerException.
   */
  public static SavedCaptionApi provideSavedCaptionApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSavedCaptionApi(context));
  }

  @Override
  public SavedCaptionApi get() {
    return provideSavedCaptionApi(contextProvider.get());
  }
}
