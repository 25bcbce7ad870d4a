package app.post.navigation;

import me.draviza.latergramme.mvvm.account.HelpBottomSheetFragment;

public interface HelpBottomSheetFragmentComponent {

  /**
   * Hilt_HelpBottomSheetFragment casts its component to this type and injects once.
   */
  void injectHelpBottomSheetFragment(HelpBottomSheetFragment helpBottomSheetFragment);
}
