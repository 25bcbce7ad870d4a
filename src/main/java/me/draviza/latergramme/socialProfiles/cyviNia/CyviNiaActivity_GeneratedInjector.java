package me.draviza.latergramme.socialProfiles.cyviNia;

public interface CyviNiaActivity_GeneratedInjector {

  /**
   * Hilt_CyviNiaActivity casts its component to this type and injects once.
   */
  void injectCyviNiaActivity(CyviNiaActivity cyviNiaActivity);
}
