/*
 * Lets the activity component inject a TelroTraViewPagerActivity's members.
 */
package me.draviza.latergramme.mvvm.telrotra.view;

public interface TelroTraViewPagerInjector {
  void injectTelroTraViewPagerActivity(TelroTraViewPagerActivity telroTraViewPagerActivity);
}
