/*
 * Component call that fills a SavedCaptionDetailFragment's injected fields.
 */
package me.draviza.latergramme.mvvm.savedcaptions.view;

public interface SavedCaptionDetailFragmentComponent {
  void injectFragment(SavedCaptionDetailFragment savedCaptionDetailFragment);
}
