/*
 * Fills the navigator and prefs fields of a PublishStoryActivity from two providers. Each static
 * method sets one field and needs no instance of this class. injectFields calls each provider
 * again on every call and assigns the navigator before the prefs.
 */
package me.draviza.latergramme.mvvm.story.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import navigators.PublishStoryNavigator;

import prefs2.StoryPublishPrefs;

public final class PublishStoryActivity_MembersInjector implements MembersInjector<PublishStoryActivity> {

    private Provider<PublishStoryNavigator> navigatorProvider;
    private Provider<StoryPublishPrefs> educateSharedPrefProvider;

    /**
     * Only the providers are stored; no value is fetched until injectFields runs.
     */
    public PublishStoryActivity_MembersInjector(Provider<PublishStoryNavigator> navigatorProvider, Provider<StoryPublishPrefs> educateSharedPrefProvider) {
        this.navigatorProvider = navigatorProvider;
        this.educateSharedPrefProvider = educateSharedPrefProvider;
    }

    public static MembersInjector<PublishStoryActivity> create(Provider<PublishStoryNavigator> navigatorProvider, Provider<StoryPublishPrefs> educateSharedPrefProvider) {
        return new PublishStoryActivity_MembersInjector(navigatorProvider, educateSharedPrefProvider);
    }

    public static void injectEducateSharedPref(PublishStoryActivity instance, StoryPublishPrefs educateSharedPref) {
        instance.educateSharedPref = educateSharedPref;
    }

    public static void injectNavigator(PublishStoryActivity instance, PublishStoryNavigator navigator) {
        instance.navigator = navigator;
    }

    public void injectFields(PublishStoryActivity instance) {
        // Whether the activity gets a shared object or a fresh one depends on how each provider is
        // scoped, since get is called on every injection.
        injectNavigator(instance, navigatorProvider.get());
        injectEducateSharedPref(instance, educateSharedPrefProvider.get());
    }

    public void injectMembers(PublishStoryActivity instance) {
        injectFields((PublishStoryActivity) instance);
    }

}
