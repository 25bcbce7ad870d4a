/*
 * Writes a LocationSearchViewModel assisted factory into a LocationSearchActivity. injectMembers
 * asks the provider for a factory and hands it to the static setter, which assigns the field
 * directly.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.view;

import app.locationsearch.vm.LocationSearchViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchActivity_MembersInjector implements MembersInjector<LocationSearchActivity> {
  private Provider<LocationSearchViewModel.LocationSearchAssistedFactory> viewModelAssistedFactoryProvider;

  @Override
  public void injectMembers(LocationSearchActivity instance) {
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(LocationSearchActivity instance,
      LocationSearchViewModel.LocationSearchAssistedFactory viewModelAssistedFactory) {
    // This direct write needs the activity's viewModelAssistedFactory field to be non-private and
    // reachable from this package.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
