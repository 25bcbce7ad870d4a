/*
 * Populates three fields of the schedule preview fragment from providers given to the constructor.
 * injectMembers delegates to injectFields. injectFields pulls a value from each provider on every
 * call and writes it through a static setter, in the order view-model factory, token store,
 * analytics factory.
 */
package app.calendar.injection;

import app.analytics.AnalyticsEventFactory;
import auth.TokenStore;
import app.posts.PublishablePostsViewModel;
import javax.inject.Provider;
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramSchedulePreviewFragment;

public final class SchedulePreviewFragmentMembersInjector implements dagger.MembersInjector<InstagramSchedulePreviewFragment> {

    /**
     * Supplies the TokenStore that injectViewModelFactory stores in the fragment's authPrefs
     * field.
     */
    private Provider<TokenStore> viewModelProvider;
    private Provider<PublishablePostsViewModel.AssistedFactory> presenterProvider;
    private Provider<AnalyticsEventFactory> analyticsProvider;

    public SchedulePreviewFragmentMembersInjector(Provider<TokenStore> viewModelProvider, Provider<PublishablePostsViewModel.AssistedFactory> presenterProvider, Provider<AnalyticsEventFactory> analyticsProvider) {
        this.viewModelProvider = viewModelProvider;
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(InstagramSchedulePreviewFragment object) {
        injectFields((InstagramSchedulePreviewFragment) object);
    }

    public void injectFields(InstagramSchedulePreviewFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectViewModelFactory(instance, viewModelProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectPresenter(
            InstagramSchedulePreviewFragment instance, PublishablePostsViewModel.AssistedFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Assigns the token store to authPrefs; injectFields calls it second, between the view-model
     * factory and the analytics factory.
     */
    public static void injectViewModelFactory(InstagramSchedulePreviewFragment instance, TokenStore authPreferences) {
        instance.authPrefs = authPreferences;
    }

    /**
     * The analytics factory is stored in the fragment's settingsStore field.
     */
    public static void injectAnalytics(InstagramSchedulePreviewFragment instance, AnalyticsEventFactory analytics) {
        instance.settingsStore = analytics;
    }
}
