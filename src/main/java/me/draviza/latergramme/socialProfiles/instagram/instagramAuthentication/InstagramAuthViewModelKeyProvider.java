/*
 * Supplies the auth view model's key string, through a factory get() or statically.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class InstagramAuthViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    // The provided name is passed through a non-null check.
    return Preconditions.checkNotNullFromProvides(InstagramAuthViewModelName.getViewModelClassName());
  }
}
