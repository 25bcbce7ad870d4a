/*
 * Returns the fully qualified name of the publish-story ViewModel class as a constant string.
 */
package me.draviza.latergramme.mvvm.story.activities;

public final class PublishStoryViewModelClassName {

    public static String getViewModelClassName() {
        return "me.draviza.latergramme.mvvm.story.activities.PublishStoryViewModel";
    }

}
