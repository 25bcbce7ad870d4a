package me.draviza.latergramme.mvvm.sytaro.firstcomment;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FirstCommentViewModelNameProvider implements Factory<String> {
    @Override
    public String get() {
        return provideViewModelClassName();
    }

    /**
     * Both get() and static callers go through this single path via Preconditions.checkNotNullFromProvides.
     */
    public static String provideViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(FirstCommentViewModelName.getViewModelClassName());
    }
}
