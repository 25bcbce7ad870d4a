/*
 * Injection contract the fragment component must implement for BttpDateTimePickerFragment.
 */
package me.draviza.latergramme.mvvm.bttp.ui;

public interface BttpDateTimePickerInjector {
  void inject(BttpDateTimePickerFragment fragment);
}
