package me.draviza.latergramme.mvvm.sytaro.firstcomment;

import app.inject.c_2;

import app.inject.f_2;

public final class FirstCommentViewModelNameProvider implements c_2<String> {
    @Override
    public String get() {
        return provideViewModelClassName();
    }

    /**
     * Both get() and static callers go through this single path via f_2.f.
     */
    public static String provideViewModelClassName() {
        return f_2.f(FirstCommentViewModelName.getViewModelClassName());
    }
}
