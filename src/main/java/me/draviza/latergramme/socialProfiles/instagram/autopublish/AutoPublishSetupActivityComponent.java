/*
 * Lets a generated component fill an AutoPublishSetupActivity's injectable fields.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish;

public interface AutoPublishSetupActivityComponent {
  void inject(AutoPublishSetupActivity autoPublishSetupActivity);
}
