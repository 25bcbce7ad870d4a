/*
 * Lets a generated component fill a FacebookProfileDetailActivity's injectable fields.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail;

public interface FacebookProfileDetailActivityComponent {
  void inject(FacebookProfileDetailActivity facebookProfileDetailActivity);
}
