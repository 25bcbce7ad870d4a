package me.draviza.latergramme.mvvm.mediaAltText;

/**
 * Hilt_MediaAltTextActivity casts its component to this type before injecting.
 */
public interface MediaAltTextActivityInjector {

    void injectMediaAltTextActivity(MediaAltTextActivity injectTarget);
}
