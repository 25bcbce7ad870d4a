package reviewdi;

import me.draviza.latergramme.mvvm.story.publish.ReviewStoryPublishFragment;

public interface ReviewStoryPublishFragment_GeneratedInjector {

  /**
   * Hilt_ReviewStoryPublishFragment casts its component to this type and injects once.
   */
  void injectReviewStoryPublishFragment(ReviewStoryPublishFragment reviewStoryPublishFragment);
}
