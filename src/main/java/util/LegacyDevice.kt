package util

import android.os.Build

/**
 * Devices on Android 5.x, whose material date and time picker dialogs the pickers replace with
 * the Holo ones.
 */
object LegacyDevice {
    @JvmStatic
    fun isLegacyDevice(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
}
