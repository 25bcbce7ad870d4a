/*
 * Lets a generated component fill a ConnectFacebookActivity's injectable fields.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook;

public interface ConnectFacebookActivityComponent {
  void inject(ConnectFacebookActivity connectFacebookActivity);
}
