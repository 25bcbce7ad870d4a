package me.draviza.latergramme.mvvm.media.filter.view;

/**
 * Hilt_MediaFilterActivity casts its component to this type before injecting.
 */
public interface MediaFilterActivityInjector {

    void injectMediaFilterActivity(MediaFilterActivity injectTarget);
}
