package app.post.navigation;

import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet;

public interface SelectProfileBottomSheetInjector {

  /**
   * Hilt_SelectProfileBottomSheet casts its component to this type and injects once.
   */
  void injectSelectProfileBottomSheet(SelectProfileBottomSheet selectProfileBottomSheet);
}
