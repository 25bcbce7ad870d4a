/*
 * Lets the activity component inject a PostCaptionActivity's members.
 */
package me.draviza.latergramme.mvvm.telrotra.view;

public interface PostCaptionInjector {
  void injectPostCaptionActivity(PostCaptionActivity postCaptionActivity);
}
