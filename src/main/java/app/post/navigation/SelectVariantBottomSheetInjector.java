package app.post.navigation;

import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectVariantBottomSheet;

public interface SelectVariantBottomSheetInjector {

  /**
   * Hilt_SelectVariantBottomSheet casts its component to this type and injects once.
   */
  void injectSelectVariantBottomSheet(SelectVariantBottomSheet selectVariantBottomSheet);
}
