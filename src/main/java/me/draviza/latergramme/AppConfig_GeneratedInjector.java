package me.draviza.latergramme;

public interface AppConfig_GeneratedInjector {

  /**
   * BaseApplication casts the singleton component to this type and injects AppConfig once.
   */
  void injectAppConfig(AppConfig appConfig);
}
