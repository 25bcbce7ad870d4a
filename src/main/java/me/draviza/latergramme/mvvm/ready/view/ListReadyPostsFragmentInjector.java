/*
 * Component contract Hilt_ListReadyPostsFragment casts to when injecting the fragment.
 */
package me.draviza.latergramme.mvvm.ready.view;

public interface ListReadyPostsFragmentInjector {
  void inject(ListReadyPostsFragment listReadyPostsFragment);
}
