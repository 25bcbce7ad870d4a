/*
 * Cast target for the generated component; Hilt_FirstCommentActivity.inject calls it.
 */
package me.draviza.latergramme.mvvm.sytaro.firstcomment;

public interface FirstCommentActivityInjector {
    void injectFirstCommentActivity(FirstCommentActivity activity);
}
