/*
 * Hilt_MediaAltTextActivity casts its component to this type, then calls injectActivity once.
 */
package me.draviza.latergramme.mvvm.mediaAltText;

public interface MediaAltTextActivityComponent {
  void injectActivity(MediaAltTextActivity mediaAltTextActivity);
}
