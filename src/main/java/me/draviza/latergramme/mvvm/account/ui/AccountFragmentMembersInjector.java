/*
 * Injects AccountFragment's single field, analyticsFactory, from one provider. The field is a
 * dagger.Lazy, so injection only wraps the provider and resolves nothing yet.
 */
package me.draviza.latergramme.mvvm.account.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.AnalyticsEventFactory;

public final class AccountFragmentMembersInjector implements MembersInjector<AccountFragment> {
  private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

  public AccountFragmentMembersInjector(Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    this.analyticsFactoryProvider = analyticsFactoryProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<AnalyticsEventFactory> analyticsFactoryProvider) {
    return new AccountFragmentMembersInjector(analyticsFactoryProvider);
  }

  /**
   * Writes the field directly, so AccountFragment.analyticsFactory must be accessible from this
   * package.
   */
  public static void injectAnalyticsFactory(AccountFragment instance,
      dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
    instance.analyticsFactory = analyticsFactory;
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectFields(instance);
  }

  /**
   * DoubleCheck.lazy calls the provider on the first get() and caches the result. Each call here
   * builds a new Lazy, so caching is per injected fragment.
   */
  public void injectFields(AccountFragment instance) {
    injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsFactoryProvider));
  }
}
