/*
 * Exposes that view-model class name as a String factory; checkNotNullFromProvides throws if the
 * value were ever null.
 */
package app.scheduledfor.vm;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class VmClassNameProvider implements Factory<String> {
    @Override
    public String get() {
        return provideVmClassName();
    }

    public static String provideVmClassName() {
        return Preconditions.checkNotNullFromProvides(ScheduledForVmNames.getVmClassName());
    }
}
