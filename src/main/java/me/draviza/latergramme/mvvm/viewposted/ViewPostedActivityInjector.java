/*
 * Hilt_ViewPostedActivity casts its component to this and calls inject.
 */
package me.draviza.latergramme.mvvm.viewposted;

public interface ViewPostedActivityInjector {
  void inject(ViewPostedActivity viewPostedActivity);
}
