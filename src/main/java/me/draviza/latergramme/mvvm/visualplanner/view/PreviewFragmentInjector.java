/*
 * Hilt_PreviewFragment casts its fragment component to this to fill PreviewFragment.
 */
package me.draviza.latergramme.mvvm.visualplanner.view;

public interface PreviewFragmentInjector {
  void inject(PreviewFragment previewFragment);
}
