package me.draviza.latergramme.mvvm.draravik.view;

public interface EditTimeSlotDialogFragmentInjector {

  /**
   * Hilt_EditTimeSlotDialogFragment casts its component to this type and injects once.
   */
  void injectEditTimeSlotDialogFragment(EditTimeSlotDialogFragment editTimeSlotDialogFragment);
}
