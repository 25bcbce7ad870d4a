/*
 * Exposes the FacebookProfileDetailViewModel class-name key as a Dagger Factory; get and the
 * static resolver return the same string, rejecting null.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail;

import dagger.internal.Factory;

public final class FacebookProfileDetailViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(FacebookProfileDetailViewModelKey.getViewModelClassName());
  }
}
