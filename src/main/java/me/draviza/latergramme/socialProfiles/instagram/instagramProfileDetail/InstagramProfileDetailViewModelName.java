/*
 * Holds the profile detail view model's fully qualified class name as a string.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail;

public final class InstagramProfileDetailViewModelName {
  public static String getViewModelClassName() {
    return "me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailViewModel";
  }
}
