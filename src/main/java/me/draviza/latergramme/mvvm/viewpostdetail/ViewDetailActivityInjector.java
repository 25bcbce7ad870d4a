/*
 * The activity component must implement this for Hilt_ViewDetailActivity.inject() to work.
 */
package me.draviza.latergramme.mvvm.viewpostdetail;

public interface ViewDetailActivityInjector {
  void inject(ViewDetailActivity viewDetailActivity);
}
