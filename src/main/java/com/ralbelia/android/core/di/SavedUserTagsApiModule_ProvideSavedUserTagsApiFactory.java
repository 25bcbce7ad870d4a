/*
 * Supplies the SocialProfilesApi type by passing a provider-supplied Context to
 * SavedUserTagsApiModule.INSTANCE.provideSavedUserTagsApi. Injection points that request
 * SocialProfilesApi are served by that module method.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.network.legacy.network.services.api.SocialProfilesApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedUserTagsApiModule_ProvideSavedUserTagsApiFactory implements Factory<SocialProfilesApi> {
  private final Provider<Context> contextProvider;

  public SavedUserTagsApiModule_ProvideSavedUserTagsApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialProfilesApi get() {
    return provideSavedUserTagsApi(contextProvider.get());
  }

  public static SavedUserTagsApiModule_ProvideSavedUserTagsApiFactory create(
      Provider<Context> contextProvider) {
    return new SavedUserTagsApiModule_ProvideSavedUserTagsApiFactory(contextProvider);
  }

  public static SocialProfilesApi provideSavedUserTagsApi(Context context) {
    // A null from the module raises a NullPointerException, and each call builds anew because
    // nothing is cached.
    return Preconditions.checkNotNullFromProvides(SavedUserTagsApiModule.INSTANCE.provideSavedUserTagsApi(context));
  }
}
