/*
 * Factory that returns the crop view-model class name, checked non-null as a Dagger provision.
 */
package me.draviza.latergramme.mvvm.crop;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class CropViewModelClassProvider implements Factory<String> {
    @Override
    public String get() {
        return loadViewModelClass();
    }

    public static String loadViewModelClass() {
        return Preconditions.checkNotNullFromProvides(CropViewModelClassName.getViewModelClassName());
    }
}
