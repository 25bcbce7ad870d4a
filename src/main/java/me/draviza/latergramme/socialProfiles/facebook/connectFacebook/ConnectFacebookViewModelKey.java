/*
 * Supplies the fully qualified ConnectFacebookViewModel class name as a fixed string key.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook;

public final class ConnectFacebookViewModelKey {
  public static String getViewModelClassName() {
    return "me.draviza.latergramme.socialProfiles.facebook.connectFacebook.ConnectFacebookViewModel";
  }
}
