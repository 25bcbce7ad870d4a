/*
 * Injection contract the activity component must implement for BttpAccountsActivity.
 */
package me.draviza.latergramme.mvvm.bttp.ui;

public interface BttpAccountsInjector {
  void inject(BttpAccountsActivity activity);
}
