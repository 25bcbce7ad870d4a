/*
 * Lets the generated component fill a LocationSearchActivity's injected members.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.view;

public interface LocationSearchInjector {
  void injectLocationSearchActivity(LocationSearchActivity locationSearchActivity);
}
