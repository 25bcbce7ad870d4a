/*
 * Cast target for the generated component; Hilt_HashtagSuggestionActivity.inject calls it.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view;

public interface HashtagSuggestionActivityInjector {
    void injectHashtagSuggestionActivity(HashtagSuggestionActivity activity);
}
