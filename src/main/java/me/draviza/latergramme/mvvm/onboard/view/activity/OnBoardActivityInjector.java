/*
 * Cast target for the generated component; Hilt_OnBoardActivity.inject calls it.
 */
package me.draviza.latergramme.mvvm.onboard.view.activity;

public interface OnBoardActivityInjector {
    void injectOnBoardActivity(OnBoardActivity activity);
}
