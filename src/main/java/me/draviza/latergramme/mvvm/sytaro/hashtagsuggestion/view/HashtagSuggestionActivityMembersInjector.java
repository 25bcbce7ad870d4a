package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view;

import app.analytics.AnalyticsEventFactory;

import dc.b_2;

import id.a_2;

/**
 * Writes the activity's field directly, so that field must stay visible from this package.
 */
public final class HashtagSuggestionActivityMembersInjector implements b_2<HashtagSuggestionActivity> {
    private a_2<AnalyticsEventFactory> analyticsProvider;

    @Override
    public void injectMembers(HashtagSuggestionActivity instance) {
        // The field holds the dc.a_2 built from the provider, not an AnalyticsEventFactory fetched
        // now.
        injectAnalyticsFactory(instance, mc.b_2.a(analyticsProvider));
    }

    public static void injectAnalyticsFactory(HashtagSuggestionActivity instance,
            dc.a_2<AnalyticsEventFactory> analyticsFactory) {
        instance.analyticsFactory = analyticsFactory;
    }
}
