/*
 * Declares the one call a component uses to inject a DeleteAccountActivity.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount;

public interface DeleteAccountActivityComponent {
  void injectDeleteAccountActivity(DeleteAccountActivity activity);
}
