package com.ralbelia.ui_trendslist.ui;

public interface TrendsListFragment_GeneratedInjector {

  /**
   * Hilt_TrendsListFragment casts its component to this type and injects once.
   */
  void injectTrendsListFragment(TrendsListFragment trendsListFragment);
}
