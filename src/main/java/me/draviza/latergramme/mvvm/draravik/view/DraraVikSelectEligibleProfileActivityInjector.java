package me.draviza.latergramme.mvvm.draravik.view;

public interface DraraVikSelectEligibleProfileActivityInjector {

  /**
   * Hilt_DraraVikSelectEligibleProfileActivity casts its component to this type for one-time
   * injection.
   */
  void inject(DraraVikSelectEligibleProfileActivity draraVikSelectEligibleProfileActivity);
}
