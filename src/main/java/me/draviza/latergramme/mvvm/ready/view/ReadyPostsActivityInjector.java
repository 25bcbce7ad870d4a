/*
 * Component contract Hilt_ReadyPostsActivity casts to when injecting the activity.
 */
package me.draviza.latergramme.mvvm.ready.view;

public interface ReadyPostsActivityInjector {
  void inject(ReadyPostsActivity readyPostsActivity);
}
