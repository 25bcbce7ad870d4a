package app.post.navigation;

import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectPinterestBoardFragment;

public interface SelectPinterestBoardFragmentInjector {

  /**
   * Hilt_SelectPinterestBoardFragment casts its component to this type and injects once.
   */
  void injectSelectPinterestBoardFragment(SelectPinterestBoardFragment selectPinterestBoardFragment);
}
