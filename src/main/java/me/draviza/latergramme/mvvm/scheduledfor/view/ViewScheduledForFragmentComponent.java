/*
 * Component call that fills a ViewScheduledForFragment's injected fields.
 */
package me.draviza.latergramme.mvvm.scheduledfor.view;

public interface ViewScheduledForFragmentComponent {
  void injectFragment(ViewScheduledForFragment viewScheduledForFragment);
}
