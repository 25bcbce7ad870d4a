/*
 * Lets the activity component inject a ProfileSelectionActivity instance.
 */
package me.draviza.latergramme.mvvm.profile.selector.view;

public interface ProfileSelectionActivityInjector {
  void injectProfileSelectionActivity(ProfileSelectionActivity activity);
}
