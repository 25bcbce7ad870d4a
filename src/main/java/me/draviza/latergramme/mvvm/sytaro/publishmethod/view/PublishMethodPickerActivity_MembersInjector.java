/*
 * Supplies a PublishMethodPickerActivity with its PublishMethodNavigator. The constructor keeps
 * the provider, and each injectMembers call asks it for a navigator and writes it straight to the
 * activity's field.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishMethodPickerActivity_MembersInjector implements MembersInjector<PublishMethodPickerActivity> {
  private Provider<PublishMethodNavigator> navigatorProvider;

  public PublishMethodPickerActivity_MembersInjector(
      Provider<PublishMethodNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(PublishMethodPickerActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(PublishMethodPickerActivity instance,
      PublishMethodNavigator navigator) {
    // The field must be non-private for this package-level write.
    instance.navigator = navigator;
  }
}
