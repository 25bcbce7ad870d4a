/*
 * Declares the one call a component uses to inject an AccountDeletedFragment.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount;

public interface AccountDeletedFragmentComponent {
  void injectAccountDeletedFragment(AccountDeletedFragment fragment);
}
