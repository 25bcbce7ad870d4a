/*
 * Component call that fills a ScheduledForActivity's injected fields.
 */
package me.draviza.latergramme.mvvm.scheduledfor.view;

public interface ScheduledForActivityComponent {
  void injectActivity(ScheduledForActivity scheduledForActivity);
}
