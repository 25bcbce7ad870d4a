/*
 * Sets HashtagSuggestionActivity's analyticsFactory to a Lazy over analyticsProvider, writing the
 * field through the static injectAnalyticsFactory.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view;

import app.analytics.AnalyticsEventFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashtagSuggestionActivityMembersInjector implements MembersInjector<HashtagSuggestionActivity> {
    private Provider<AnalyticsEventFactory> analyticsProvider;

    /**
     * The Lazy from DoubleCheck calls the provider at most once and then reuses that instance.
     */
    @Override
    public void injectMembers(HashtagSuggestionActivity instance) {
        // The field holds the dagger.Lazy built from the provider, not an AnalyticsEventFactory fetched
        // now.
        injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsProvider));
    }

    /**
     * No null check; a later call overwrites an earlier value.
     */
    public static void injectAnalyticsFactory(HashtagSuggestionActivity instance,
            dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
        instance.analyticsFactory = analyticsFactory;
    }
}
