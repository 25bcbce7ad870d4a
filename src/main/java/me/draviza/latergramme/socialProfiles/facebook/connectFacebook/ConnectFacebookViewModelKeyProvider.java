package me.draviza.latergramme.socialProfiles.facebook.connectFacebook;

import app.inject.c_2;

public final class ConnectFacebookViewModelKeyProvider implements c_2<String> {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    // Static, so the key can be read without a provider instance.
    return mc.f_2.f(ConnectFacebookViewModelKey.getViewModelClassName());
  }
}
