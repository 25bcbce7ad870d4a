package me.draviza.latergramme.mvvm.media.selectedfilter.view;

public interface SelectedFilterFragment_GeneratedInjector {

  /**
   * Hilt_SelectedFilterFragment casts its component to this type and injects once.
   */
  void injectSelectedFilterFragment(SelectedFilterFragment selectedFilterFragment);
}
