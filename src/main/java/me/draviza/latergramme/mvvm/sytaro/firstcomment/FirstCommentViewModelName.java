/*
 * Supplies the fully qualified FirstCommentViewModel class name as a constant string.
 */
package me.draviza.latergramme.mvvm.sytaro.firstcomment;

public final class FirstCommentViewModelName {
    public static String getViewModelClassName() {
        return "me.draviza.latergramme.mvvm.sytaro.firstcomment.FirstCommentViewModel";
    }
}
