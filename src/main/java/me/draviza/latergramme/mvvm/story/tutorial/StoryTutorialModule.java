/*
 * Provision methods for the tutorial screen, each one derived from the activity.
 */
package me.draviza.latergramme.mvvm.story.tutorial;

import android.app.Activity;

import navigators.StoryTutorialNavigator;

public class StoryTutorialModule {

    StoryTutorialNavigator provideNavigator(StoryTutorialActivity activity) {
        return new StoryTutorialNavigator(activity);
    }

    StoryTutorialActivity provideActivity(Activity activity) {
        // Throws ClassCastException if the activity is not a StoryTutorialActivity.
        return (StoryTutorialActivity) activity;
    }

    TutorialViewCallback provideViewCallback(StoryTutorialActivity activity) {
        // The activity acts as its own view callback, so the callback lives exactly as long as the
        // activity.
        return activity;
    }
}
