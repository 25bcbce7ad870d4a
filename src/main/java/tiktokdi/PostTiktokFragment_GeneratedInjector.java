package tiktokdi;

import me.draviza.latergramme.mvvm.sharetiktokpost.view.fragment.PostTiktokFragment;

public interface PostTiktokFragment_GeneratedInjector {

  /**
   * Hilt_PostTiktokFragment casts its component to this type and injects once.
   */
  void injectPostTiktokFragment(PostTiktokFragment postTiktokFragment);
}
