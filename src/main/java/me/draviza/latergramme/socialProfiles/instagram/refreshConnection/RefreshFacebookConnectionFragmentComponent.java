package me.draviza.latergramme.socialProfiles.instagram.refreshConnection;

/**
 * Injects dependencies into a {@link RefreshFacebookConnectionFragment}.
 */
public interface RefreshFacebookConnectionFragmentComponent {
  /**
   * Called at most once per fragment, from inject in the base class.
   */
  void injectRefreshFacebookConnectionFragment(RefreshFacebookConnectionFragment fragment);
}
