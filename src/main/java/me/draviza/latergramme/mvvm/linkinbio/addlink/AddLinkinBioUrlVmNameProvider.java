/*
 * Factory that hands out the AddLinkinBioUrlVM class name, with get and the static resolver
 * returning the same string.
 */
package me.draviza.latergramme.mvvm.linkinbio.addlink;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class AddLinkinBioUrlVmNameProvider implements Factory<String> {

    public static String resolveViewModelClassName() {
        // Dagger's null check makes a null name throw at provision time instead of flowing on.
        return Preconditions.checkNotNullFromProvides(AddLinkinBioUrlVmClassName.getViewModelClassName());
    }

    @Override
    public  String get() {
        return resolveViewModelClassName();
    }
}
