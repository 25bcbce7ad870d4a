package me.draviza.latergramme.mvvm.draravik.view;

public interface DraraVikSetupActivityInjector {

  /**
   * Hilt_DraraVikSetupActivity casts its component to this type and calls it once.
   */
  void inject(DraraVikSetupActivity draraVikSetupActivity);
}
