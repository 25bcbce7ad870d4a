package me.draviza.latergramme.mvvm.linkinbio.setting.view;

/**
 * Hilt_LinkinBioSetupActivity casts its component to this type to inject members.
 */
public interface LinkinBioSetupActivityInjector {

    void injectLinkinBioSetupActivity(LinkinBioSetupActivity injectTarget);
}
