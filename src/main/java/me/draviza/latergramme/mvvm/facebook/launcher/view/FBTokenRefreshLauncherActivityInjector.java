package me.draviza.latergramme.mvvm.facebook.launcher.view;

/**
 * Hilt_FBTokenRefreshLauncherActivity casts its component to this type to inject members.
 */
public interface FBTokenRefreshLauncherActivityInjector {

    void injectFBTokenRefreshLauncherActivity(FBTokenRefreshLauncherActivity injectTarget);
}
