/*
 * Component call that fills a SavedCaptionActivity's injected fields.
 */
package me.draviza.latergramme.mvvm.savedcaptions.view;

public interface SavedCaptionActivityComponent {
  void injectActivity(SavedCaptionActivity savedCaptionActivity);
}
