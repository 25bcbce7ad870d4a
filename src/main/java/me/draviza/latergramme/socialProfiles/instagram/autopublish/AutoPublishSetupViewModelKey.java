/*
 * Returns the AutoPublishSetupViewModel fully qualified class name as a constant key string.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish;

public final class AutoPublishSetupViewModelKey {
  public static String getViewModelClassName() {
    return "me.draviza.latergramme.socialProfiles.instagram.autopublish.AutoPublishSetupViewModel";
  }
}
