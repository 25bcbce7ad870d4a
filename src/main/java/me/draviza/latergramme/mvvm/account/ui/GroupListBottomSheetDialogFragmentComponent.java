/*
 * Declares the one call a component uses to inject a GroupListBottomSheetDialogFragment.
 */
package me.draviza.latergramme.mvvm.account.ui;

public interface GroupListBottomSheetDialogFragmentComponent {
  void injectGroupListBottomSheetDialogFragment(GroupListBottomSheetDialogFragment fragment);
}
