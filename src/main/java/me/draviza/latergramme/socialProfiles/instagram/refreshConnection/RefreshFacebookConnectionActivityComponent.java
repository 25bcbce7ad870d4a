package me.draviza.latergramme.socialProfiles.instagram.refreshConnection;

/**
 * Injects dependencies into a {@link RefreshFacebookConnectionActivity}.
 */
public interface RefreshFacebookConnectionActivityComponent {
  /**
   * Called at most once per activity, from inject in the base class.
   */
  void injectRefreshFacebookConnectionActivity(RefreshFacebookConnectionActivity activity);
}
