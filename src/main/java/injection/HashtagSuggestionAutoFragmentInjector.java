package injection;

import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.fragment.HashtagSuggestionAutoFragment;

public interface HashtagSuggestionAutoFragmentInjector {

  /**
   * Hilt_HashtagSuggestionAutoFragment casts its component to this type and injects once.
   */
  void injectHashtagSuggestionAutoFragment(HashtagSuggestionAutoFragment hashtagSuggestionAutoFragment);
}
