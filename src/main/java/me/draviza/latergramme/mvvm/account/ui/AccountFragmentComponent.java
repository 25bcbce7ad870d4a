/*
 * Declares the one call a component uses to inject an AccountFragment.
 */
package me.draviza.latergramme.mvvm.account.ui;

public interface AccountFragmentComponent {
  void injectAccountFragment(AccountFragment fragment);
}
