/*
 * Declares the one call a component uses to inject a MainActivity.
 */
package me.draviza.latergramme.mvvm.account.ui;

public interface MainActivityComponent {
  void injectMainActivity(MainActivity activity);
}
