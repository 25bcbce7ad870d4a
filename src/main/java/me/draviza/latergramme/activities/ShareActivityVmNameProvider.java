/*
 * Provides the ShareActivityVM class name. get() and resolveName() return the same string, checked
 * by Dagger's checkNotNullFromProvides, which throws if it is null.
 */
package me.draviza.latergramme.activities;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class ShareActivityVmNameProvider implements Factory<String> {
    @Override
    public String get() {
        return resolveName();
    }

    public static String resolveName() {
        return Preconditions.checkNotNullFromProvides(ShareActivityVmName.getClassName());
    }
}
