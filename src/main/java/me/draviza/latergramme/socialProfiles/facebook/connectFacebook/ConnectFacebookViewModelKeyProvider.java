/*
 * Hands out the ConnectFacebookViewModel class-name key as a Dagger Factory, throwing an exception
 * if the key were null.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook;

import dagger.internal.Factory;

public final class ConnectFacebookViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ConnectFacebookViewModelKey.getViewModelClassName());
  }
}
