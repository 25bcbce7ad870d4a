/*
 * Returns the fixed, fully qualified name of the AddLinkinBioUrlVM class as a string.
 */
package me.draviza.latergramme.mvvm.linkinbio.addlink;

public final class AddLinkinBioUrlVmClassName {

    public static String getViewModelClassName() {
        return "me.draviza.latergramme.mvvm.linkinbio.addlink.AddLinkinBioUrlVM";
    }
}
