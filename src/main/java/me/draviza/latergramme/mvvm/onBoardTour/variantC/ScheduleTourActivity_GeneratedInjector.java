package me.draviza.latergramme.mvvm.onBoardTour.variantC;

public interface ScheduleTourActivity_GeneratedInjector {

  /**
   * Hilt_ScheduleTourActivity casts its component to this type and injects once.
   */
  void injectScheduleTourActivity(ScheduleTourActivity scheduleTourActivity);
}
