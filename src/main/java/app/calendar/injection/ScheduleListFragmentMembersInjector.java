/*
 * Sets the schedule list fragment's view-model factory and analytics event factory from two
 * providers. injectMembers passes the fragment to injectFields. injectFields reads one value from
 * each provider per call and assigns it through the matching static method, the factory first and
 * analytics second.
 */
package app.calendar.injection;

import app.analytics.AnalyticsEventFactory;
import app.posts.PublishablePostsViewModel;
import javax.inject.Provider;
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleListFragment;

public final class ScheduleListFragmentMembersInjector implements dagger.MembersInjector<InstagramScheduleListFragment> {

    private Provider<PublishablePostsViewModel.AssistedFactory> presenterProvider;
    private Provider<AnalyticsEventFactory> analyticsProvider;

    public ScheduleListFragmentMembersInjector(Provider<PublishablePostsViewModel.AssistedFactory> presenterProvider, Provider<AnalyticsEventFactory> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(InstagramScheduleListFragment object) {
        injectFields((InstagramScheduleListFragment) object);
    }

    public void injectFields(InstagramScheduleListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Static, so a ready factory can be assigned without an injector instance; the value lands in
     * postsViewModelFactory.
     */
    public static void injectPresenter(InstagramScheduleListFragment instance,
                                       PublishablePostsViewModel.AssistedFactory viewModelFactory) {
        instance.postsViewModelFactory = viewModelFactory;
    }

    /**
     * Assigns the given analytics factory directly, and nothing here rejects null.
     */
    public static void injectAnalytics(InstagramScheduleListFragment instance, AnalyticsEventFactory analytics) {
        instance.analyticsEventFactory = analytics;
    }
}
