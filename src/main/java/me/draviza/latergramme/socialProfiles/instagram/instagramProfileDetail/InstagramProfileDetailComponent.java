package me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail;

/**
 * Injects dependencies into an {@link InstagramProfileDetailActivity}.
 */
public interface InstagramProfileDetailComponent {
  /**
   * Called at most once per activity, from inject in the base class.
   */
  void injectInstagramProfileDetailActivity(InstagramProfileDetailActivity activity);
}
