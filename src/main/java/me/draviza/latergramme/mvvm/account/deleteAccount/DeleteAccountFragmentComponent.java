/*
 * Declares the one call a component uses to inject a DeleteAccountFragment.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount;

public interface DeleteAccountFragmentComponent {
  void injectDeleteAccountFragment(DeleteAccountFragment fragment);
}
