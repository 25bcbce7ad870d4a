/*
 * The component Hilt_PreviewActivity obtains must implement this, or inject() fails.
 */
package me.draviza.latergramme.mvvm.visualplanner.view;

public interface PreviewActivityInjector {
  void inject(PreviewActivity previewActivity);
}
