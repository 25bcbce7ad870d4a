/*
 * Serves the AutoPublishSetupViewModel class-name key to Dagger as a Factory, with
 * checkNotNullFromProvides throwing should the supplied key be null.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutoPublishSetupViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return Preconditions.checkNotNullFromProvides(AutoPublishSetupViewModelKey.getViewModelClassName());
  }
}
