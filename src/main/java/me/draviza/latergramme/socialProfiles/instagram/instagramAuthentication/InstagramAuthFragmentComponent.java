package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication;

/**
 * Injects dependencies into an {@link InstagramAuthFragment}.
 */
public interface InstagramAuthFragmentComponent {
  /**
   * Called at most once per fragment, from inject in the base class.
   */
  void injectInstagramAuthFragment(InstagramAuthFragment fragment);
}
