/*
 * Fills ViewMediaActivity's injected fields from three stored providers. create and the
 * constructor only keep the providers. injectMembers delegates to injectFields, which resolves the
 * AccountDiskCache and MediaNavigator immediately. The analytics provider goes through
 * ScopedProvider.makeLazy, so the activity receives a Lazy handle rather than an instance. The
 * static setters write the activity's fields directly and can be used alone with values already in
 * hand.
 */
package me.draviza.latergramme.mvvm.media.itemview.view;

import com.ralbelia.android.core.account.AccountDiskCache;

import app.analytics.AnalyticsEventFactory;

import dagger.Lazy;
import dagger.MembersInjector;

import media.navigation.MediaNavigator;

import javax.inject.Provider;

import app.inject.ScopedProvider;

public final class ViewMediaActivityMembersInjector implements MembersInjector<ViewMediaActivity> {

    private final Provider<AccountDiskCache> accountDiskCacheProvider;

    private final Provider<MediaNavigator> navigationProvider;

    private final Provider<AnalyticsEventFactory> analyticsFactoryProvider;

    public ViewMediaActivityMembersInjector(Provider<AccountDiskCache> accountDiskCacheProvider,
            Provider<MediaNavigator> navigationProvider,
            Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
        this.accountDiskCacheProvider = accountDiskCacheProvider;
        this.navigationProvider = navigationProvider;
        this.analyticsFactoryProvider = analyticsFactoryProvider;
    }

    public static MembersInjector<ViewMediaActivity> create(
            Provider<AccountDiskCache> accountDiskCacheProvider,
            Provider<MediaNavigator> navigationProvider,
            Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
        return new ViewMediaActivityMembersInjector(
                accountDiskCacheProvider, navigationProvider, analyticsFactoryProvider);
    }

    /**
     * These setters assign fields directly, so the fields must be accessible from this package.
     */
    public static void setAccountDiskCache(ViewMediaActivity instance,
            AccountDiskCache accountDiskCache) {
        instance.accountDiskCache = accountDiskCache;
    }

    public static void setNavigation(ViewMediaActivity instance, MediaNavigator navigation) {
        instance.navigation = navigation;
    }

    public static void setAnalyticsFactory(ViewMediaActivity instance,
            Lazy<AnalyticsEventFactory> analyticsFactory) {
        instance.analyticsFactory = analyticsFactory;
    }

    public void injectFields(ViewMediaActivity instance) {
        // Provider get runs here at injection time for the cache and the navigator.
        setAccountDiskCache(instance, accountDiskCacheProvider.get());
        setNavigation(instance, navigationProvider.get());
        // Only the analytics dependency is handed over as a Lazy; the field type requires
        // Lazy<AnalyticsEventFactory>.
        setAnalyticsFactory(instance, ScopedProvider.makeLazy(analyticsFactoryProvider));
    }

    @Override
    public void injectMembers(ViewMediaActivity instance) {
        injectFields(instance);
    }
}
