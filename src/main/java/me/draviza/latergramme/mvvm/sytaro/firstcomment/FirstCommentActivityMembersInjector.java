/*
 * Fills FirstCommentActivity's analyticsFactory field from a provider given at construction.
 * injectMembers delegates to the public static setter, which can also be called on its own.
 */
package me.draviza.latergramme.mvvm.sytaro.firstcomment;

import app.analytics.AnalyticsEventFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstCommentActivityMembersInjector implements MembersInjector<FirstCommentActivity> {
    private Provider<AnalyticsEventFactory> analyticsProvider;

    /**
     * Keeps the provider only; nothing is fetched from it until the injected Lazy's get() is first
     * called.
     */
    public FirstCommentActivityMembersInjector(Provider<AnalyticsEventFactory> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(FirstCommentActivity instance) {
        // The field holds the dagger.Lazy built from the provider, not an AnalyticsEventFactory fetched
        // now.
        injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsProvider));
    }

    /**
     * Assigns without any check, replacing whatever the field held before.
     */
    public static void injectAnalyticsFactory(FirstCommentActivity instance,
            dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
        instance.analyticsFactory = analyticsFactory;
    }
}
