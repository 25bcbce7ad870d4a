/*
 * Declares the one call a component uses to inject a SelectReasonForDeleteAccount.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount;

public interface SelectReasonForDeleteAccountComponent {
  void injectSelectReasonForDeleteAccount(SelectReasonForDeleteAccount fragment);
}
