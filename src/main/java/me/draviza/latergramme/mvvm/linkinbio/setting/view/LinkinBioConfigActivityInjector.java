package me.draviza.latergramme.mvvm.linkinbio.setting.view;

/**
 * Hilt_LinkinBioConfigActivity casts its component to this type to inject members.
 */
public interface LinkinBioConfigActivityInjector {

    void injectLinkinBioConfigActivity(LinkinBioConfigActivity injectTarget);
}
