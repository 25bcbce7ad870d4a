/*
 * Declares the single method that Hilt_PublishStoryActivity.inject calls after casting its
 * component.
 */
package me.draviza.latergramme.mvvm.story.activities;

public interface PublishStoryComponent {

    void injectPublishStoryActivity(PublishStoryActivity publishStoryActivity);

}
