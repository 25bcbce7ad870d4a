/*
 * Hook that Hilt_ViewMediaActivity.inject calls on its component to fill a ViewMediaActivity.
 */
package me.draviza.latergramme.mvvm.media.itemview.view;

public interface ViewMediaActivityInjector {

    void injectViewMediaActivity(ViewMediaActivity injectTarget);
}
