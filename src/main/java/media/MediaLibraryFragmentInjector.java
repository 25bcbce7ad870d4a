package media;

import me.draviza.latergramme.mvvm.media.library.view.MediaLibraryFragment;

public interface MediaLibraryFragmentInjector {

  /**
   * Hilt_MediaLibraryFragment casts its component to this type and injects once.
   */
  void injectMediaLibraryFragment(MediaLibraryFragment mediaLibraryFragment);
}
