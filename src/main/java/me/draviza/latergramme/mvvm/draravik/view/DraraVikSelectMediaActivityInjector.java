package me.draviza.latergramme.mvvm.draravik.view;

public interface DraraVikSelectMediaActivityInjector {

  /**
   * Hilt_DraraVikSelectMediaActivity casts its component to this type and injects once.
   */
  void inject(DraraVikSelectMediaActivity draraVikSelectMediaActivity);
}
