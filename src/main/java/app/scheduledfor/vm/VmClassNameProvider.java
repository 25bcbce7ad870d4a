package app.scheduledfor.vm;

import app.inject.Factory;
import app.inject.Preconditions;

/**
 * Returns the same class name on every get().
 */
public final class VmClassNameProvider implements Factory<String> {
    @Override
    public String get() {
        return provideVmClassName();
    }

    public static String provideVmClassName() {
        return Preconditions.f(ScheduledForVmNames.getVmClassName());
    }
}
