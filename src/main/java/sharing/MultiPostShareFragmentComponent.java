package sharing;

import me.draviza.latergramme.mvvm.publish.fragments.share.MultiPostShareFragment;

public interface MultiPostShareFragmentComponent {

  /**
   * Hilt_MultiPostShareFragment casts its component to this type and injects once.
   */
  void inject(MultiPostShareFragment multiPostShareFragment);
}
