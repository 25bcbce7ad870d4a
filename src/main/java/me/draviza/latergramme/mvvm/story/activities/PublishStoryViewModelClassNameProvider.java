/*
 * Exposes that ViewModel class name as a Factory<String>. get delegates to the static method, and
 * checkNotNull throws if the name is ever null.
 */
package me.draviza.latergramme.mvvm.story.activities;

import app.inject.Factory;

import dagger.internal.Preconditions;

public final class PublishStoryViewModelClassNameProvider implements Factory<String> {

    @java.lang.Override
    public String get() {
        return provideViewModelClassName();
    }

    public static String provideViewModelClassName() {
        return Preconditions.checkNotNull(PublishStoryViewModelClassName.getViewModelClassName());
    }

}
