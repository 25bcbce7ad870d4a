/*
 * Supplies the fully qualified name of ShareActivityVM as a fixed string.
 */
package me.draviza.latergramme.activities;

public final class ShareActivityVmName {
    public static String getClassName() {
        return "me.draviza.latergramme.activities.ShareActivityVM";
    }
}
