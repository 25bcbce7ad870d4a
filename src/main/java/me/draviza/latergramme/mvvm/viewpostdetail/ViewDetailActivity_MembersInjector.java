/*
 * Fills ViewDetailActivity's fragmentProvider field from a FragmentProviderFactory provider.
 * injectMembers delegates to injectViewDetailActivity, which calls get() once per activity and
 * passes the result to the static setter.
 */
package me.draviza.latergramme.mvvm.viewpostdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import injection.FragmentProviderFactory;

public final class ViewDetailActivity_MembersInjector implements MembersInjector<ViewDetailActivity> {
  private  Provider<FragmentProviderFactory> fragmentProviderSupplier;

  public ViewDetailActivity_MembersInjector(
      Provider<FragmentProviderFactory> fragmentProviderSupplier) {
    this.fragmentProviderSupplier = fragmentProviderSupplier;
  }

  public static MembersInjector<ViewDetailActivity> create(
      Provider<FragmentProviderFactory> fragmentProviderSupplier) {
    return new ViewDetailActivity_MembersInjector(fragmentProviderSupplier);
  }

  public  void injectViewDetailActivity(ViewDetailActivity instance) {
    injectFragmentProvider(instance, fragmentProviderSupplier.get());
  }

  /**
   * Static, so a caller that already holds a FragmentProviderFactory can set the field without a
   * provider; the value, null included, is stored as given.
   */
  public static void injectFragmentProvider(ViewDetailActivity instance,
      FragmentProviderFactory fragmentProvider) {
    instance.fragmentProvider = fragmentProvider;
  }

  public void injectMembers(ViewDetailActivity o) {
    injectViewDetailActivity((ViewDetailActivity) o);
  }
}
