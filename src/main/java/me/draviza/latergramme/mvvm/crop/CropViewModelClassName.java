/*
 * Holds the fully qualified view-model class name as a fixed string.
 */
package me.draviza.latergramme.mvvm.crop;

public final class CropViewModelClassName {
    public static String getViewModelClassName() {
        return "me.draviza.latergramme.mvvm.crop.CropImageActivityVM";
    }

}
