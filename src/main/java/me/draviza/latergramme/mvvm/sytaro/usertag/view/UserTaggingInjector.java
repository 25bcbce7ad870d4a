/*
 * Contract the Hilt component meets to inject a UserTaggingActivity.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view;

public interface UserTaggingInjector {
  void injectUserTaggingActivity(UserTaggingActivity userTaggingActivity);
}
