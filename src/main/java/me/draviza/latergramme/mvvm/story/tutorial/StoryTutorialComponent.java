/*
 * Declares the method that Hilt_StoryTutorialActivity.inject calls on its component.
 */
package me.draviza.latergramme.mvvm.story.tutorial;

public interface StoryTutorialComponent {

    void injectStoryTutorialActivity(StoryTutorialActivity activity);
}
