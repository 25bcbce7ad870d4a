package me.draviza.latergramme.mvvm.facebook.tutorial.ui;

/**
 * Hilt_TokenRefreshTutorialActivity casts its component to this type to inject members.
 */
public interface TokenRefreshTutorialActivityInjector {

    void injectTokenRefreshTutorialActivity(TokenRefreshTutorialActivity injectTarget);
}
