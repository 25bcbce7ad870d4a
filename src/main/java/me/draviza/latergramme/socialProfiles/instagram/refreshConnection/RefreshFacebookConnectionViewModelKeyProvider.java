/*
 * Supplies the refresh-connection view model's key string, through get() or statically.
 */
package me.draviza.latergramme.socialProfiles.instagram.refreshConnection;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class RefreshFacebookConnectionViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    // The name passes a non-null check before it is returned.
    return Preconditions.checkNotNullFromProvides(RefreshFacebookConnectionViewModelName.getViewModelClassName());
  }
}
