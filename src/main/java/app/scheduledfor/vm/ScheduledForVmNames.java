/*
 * Supplies the fully qualified class name of the scheduled-for view model as a constant.
 */
package app.scheduledfor.vm;

public final class ScheduledForVmNames {

    public static String getVmClassName() {
        return "me.draviza.latergramme.mvvm.scheduledfor.vm.DefaultScheduledForActivityVM";
    }
}
