package media;

import me.draviza.latergramme.mvvm.media.library.view.SelectMediaBottomSheet;

public interface SelectMediaBottomSheetInjector {

  /**
   * Hilt_SelectMediaBottomSheet casts its component to this type and injects once.
   */
  void injectSelectMediaBottomSheet(SelectMediaBottomSheet selectMediaBottomSheet);
}
