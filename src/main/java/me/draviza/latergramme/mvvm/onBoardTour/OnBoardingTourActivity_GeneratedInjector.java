package me.draviza.latergramme.mvvm.onBoardTour;

public interface OnBoardingTourActivity_GeneratedInjector {

  /**
   * Hilt_OnBoardingTourActivity casts its component to this type and injects once.
   */
  void injectOnBoardingTourActivity(OnBoardingTourActivity onBoardingTourActivity);
}
