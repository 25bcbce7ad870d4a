/*
 * Lets a generated component fill a ConnectInstagramActivity's injectable fields.
 */
package me.draviza.latergramme.socialProfiles.instagram.connectInstagram;

public interface ConnectInstagramActivityComponent {
  void inject(ConnectInstagramActivity connectInstagramActivity);
}
