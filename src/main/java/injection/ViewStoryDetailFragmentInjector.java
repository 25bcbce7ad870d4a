package injection;

import me.draviza.latergramme.mvvm.viewpostdetail.fragments.ViewStoryDetailFragment;

public interface ViewStoryDetailFragmentInjector {

  /**
   * Hilt_ViewStoryDetailFragment casts its component to this type and injects once.
   */
  void inject(ViewStoryDetailFragment viewStoryDetailFragment);
}
