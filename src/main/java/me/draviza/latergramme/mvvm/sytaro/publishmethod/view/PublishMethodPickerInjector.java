/*
 * Component contract that fills a PublishMethodPickerActivity's injected fields.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.view;

public interface PublishMethodPickerInjector {
  void injectPublishMethodPickerActivity(PublishMethodPickerActivity publishMethodPickerActivity);
}
