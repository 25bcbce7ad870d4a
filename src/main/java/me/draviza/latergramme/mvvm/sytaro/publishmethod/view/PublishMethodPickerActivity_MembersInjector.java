package me.draviza.latergramme.mvvm.sytaro.publishmethod.view;

import dc.b_2;

import id.a_2;

/**
 * Writes the navigator straight into the activity's field, so that field cannot be private.
 */
public final class PublishMethodPickerActivity_MembersInjector implements b_2<PublishMethodPickerActivity> {
  private a_2<PublishMethodNavigator> navigatorProvider;

  @Override
  public void injectMembers(PublishMethodPickerActivity instance) {
    // Takes a new value from the provider on every injectMembers call.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(PublishMethodPickerActivity instance,
      PublishMethodNavigator navigator) {
    instance.navigator = navigator;
  }
}
