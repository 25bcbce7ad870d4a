package me.draviza.latergramme.mvvm.viewpostdetail;

import dc.b_2;

import id.a_2;

import injection.FragmentProviderFactory;

/**
 * Writes ViewDetailActivity.fragmentProvider directly, so that field cannot be private.
 */
public final class ViewDetailActivity_MembersInjector implements b_2<ViewDetailActivity> {
  private  a_2<FragmentProviderFactory> fragmentProviderSupplier;

  /**
   * The supplier is read on every call, so injecting twice asks it twice.
   */
  public  void injectViewDetailActivity(ViewDetailActivity instance) {
    injectFragmentProvider(instance, fragmentProviderSupplier.get());
  }

  public static void injectFragmentProvider(ViewDetailActivity instance,
      FragmentProviderFactory fragmentProvider) {
    instance.fragmentProvider = fragmentProvider;
  }

  public void injectMembers(Object o) {
    injectViewDetailActivity((ViewDetailActivity) o);
  }
}
