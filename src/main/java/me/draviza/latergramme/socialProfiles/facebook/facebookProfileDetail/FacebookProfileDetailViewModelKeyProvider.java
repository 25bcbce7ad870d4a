package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail;

import app.inject.c_2;

public final class FacebookProfileDetailViewModelKeyProvider implements c_2<String> {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    // Static, so callers can get the key without creating a provider instance.
    return mc.f_2.f(FacebookProfileDetailViewModelKey.getViewModelClassName());
  }
}
