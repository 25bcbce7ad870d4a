/*
 * Lets the fragment component inject a TelroTraFragment's members.
 */
package me.draviza.latergramme.mvvm.telrotra.view;

public interface TelroTraFragmentInjector {
  void injectTelroTraFragment(TelroTraFragment telroTraFragment);
}
