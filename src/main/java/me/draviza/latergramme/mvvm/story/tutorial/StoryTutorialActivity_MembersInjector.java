/*
 * Assigns the navigator, view callback and prefs fields of a StoryTutorialActivity from three
 * providers, in that order. Each static setter fills one field, and injectMembers delegates to
 * injectFields.
 */
package me.draviza.latergramme.mvvm.story.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

import navigators.StoryTutorialNavigator;

import prefs2.StoryPublishPrefs;

public final class StoryTutorialActivity_MembersInjector implements MembersInjector<StoryTutorialActivity> {

    private Provider<StoryTutorialNavigator> navigatorProvider;
    private Provider<TutorialViewCallback> viewCallbackProvider;
    private Provider<StoryPublishPrefs> educateSharedPrefProvider;

    public static void injectEducateSharedPref(StoryTutorialActivity instance, StoryPublishPrefs educateSharedPref) {
        instance.educateSharedPref = educateSharedPref;
    }

    public static void injectNavigator(StoryTutorialActivity instance, StoryTutorialNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewCallback(StoryTutorialActivity instance, TutorialViewCallback viewCallback) {
        instance.viewCallback = viewCallback;
    }

    /**
     * Each field takes a new get from its provider on every call, so sharing between injections
     * depends on the providers' scoping.
     */
    public void injectFields(StoryTutorialActivity instance) {
        injectNavigator(instance, navigatorProvider.get());
        injectViewCallback(instance, viewCallbackProvider.get());
        injectEducateSharedPref(instance, educateSharedPrefProvider.get());
    }

    public void injectMembers(StoryTutorialActivity instance) {
        injectFields((StoryTutorialActivity) instance);
    }

}
