package me.draviza.latergramme.mvvm.telrotra.view;

public interface TelroTraActivity_GeneratedInjector {

  /**
   * Hilt_TelroTraActivity casts its component to this type and injects once.
   */
  void injectTelroTraActivity(TelroTraActivity telroTraActivity);
}
