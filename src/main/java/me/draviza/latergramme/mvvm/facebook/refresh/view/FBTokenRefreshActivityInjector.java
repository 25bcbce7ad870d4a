package me.draviza.latergramme.mvvm.facebook.refresh.view;

/**
 * Hilt_FBTokenRefreshActivity casts its component to this type to inject members.
 */
public interface FBTokenRefreshActivityInjector {

    void injectFBTokenRefreshActivity(FBTokenRefreshActivity injectTarget);
}
