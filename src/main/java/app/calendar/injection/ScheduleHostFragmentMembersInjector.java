/*
 * Fills two fields of the schedule host fragment from providers passed in at construction.
 * injectMembers hands off to injectFields. injectFields asks each provider for a value at that
 * moment and writes it through the static setters. Those setters can also be called directly with
 * ready values.
 */
package app.calendar.injection;

import app.analytics.AnalyticsEventFactory;
import app.posts.PublishablePostsViewModel;
import javax.inject.Provider;
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleHostFragment;

public final class ScheduleHostFragmentMembersInjector implements dagger.MembersInjector<InstagramScheduleHostFragment> {

    private Provider<PublishablePostsViewModel.AssistedFactory> presenterProvider;
    private Provider<AnalyticsEventFactory> analyticsProvider;

    public ScheduleHostFragmentMembersInjector(Provider<PublishablePostsViewModel.AssistedFactory> presenterProvider, Provider<AnalyticsEventFactory> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(InstagramScheduleHostFragment object) {
        injectFields((InstagramScheduleHostFragment) object);
    }

    public void injectFields(InstagramScheduleHostFragment instance) {
        // get() is called on every injection, so each fragment receives whatever instance the
        // provider's binding yields at that time, whether fresh or shared.
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectPresenter(InstagramScheduleHostFragment instance, PublishablePostsViewModel.AssistedFactory presenter) {
        instance.viewModelFactory = presenter;
    }

    public static void injectAnalytics(InstagramScheduleHostFragment instance, AnalyticsEventFactory left) {
        instance.analyticsEventFactory = left;
    }
}
