package me.draviza.latergramme.socialProfiles.instagram.autopublish;

import app.inject.c_2;
import app.inject.f_2;

public final class AutoPublishSetupViewModelKeyProvider implements c_2<String> {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    // Static, so the key is available to callers without a provider instance.
    return f_2.f(AutoPublishSetupViewModelKey.getViewModelClassName());
  }
}
