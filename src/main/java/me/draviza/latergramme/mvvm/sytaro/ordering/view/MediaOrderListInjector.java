/*
 * Implemented by the component that injects a MediaOrderListActivity's members.
 */
package me.draviza.latergramme.mvvm.sytaro.ordering.view;

public interface MediaOrderListInjector {
  void injectMediaOrderListActivity(MediaOrderListActivity mediaOrderListActivity);
}
