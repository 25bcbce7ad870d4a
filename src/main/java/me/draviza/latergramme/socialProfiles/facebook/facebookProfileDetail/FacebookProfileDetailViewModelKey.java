/*
 * Holds the fully qualified FacebookProfileDetailViewModel class name, returned as a constant
 * string key.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail;

public final class FacebookProfileDetailViewModelKey {
  public static String getViewModelClassName() {
    return "me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail.FacebookProfileDetailViewModel";
  }
}
