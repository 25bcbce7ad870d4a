/*
 * Reports build flags, API-level checks and a readable device name. Every getter rereads Build
 * values on each access, and the version checks compare SDK_INT with named version codes,
 * inclusive at the boundary.
 */
package app.network.gson

import android.os.Build
import com.ralbelia.android.core.utils.Helper
import java.util.Locale

object DeviceInfo {

    @JvmStatic
    val isBuildDebug: Boolean
        get() = false

    // Compares the build flavor against the internal flavor
    @JvmStatic
    val isBuildInternal: Boolean
        get() = "prod" == "internal"

    private val sdkInt: Int
        get() = Build.VERSION.SDK_INT

    /**
     * True on API 24 and every lower level; API 25 returns false.
     */
    @JvmStatic
    val isBuildLessThanEqualNougat24: Boolean
        get() = sdkInt <= nougatApiLevel

    private val nougatApiLevel: Int
        get() = Build.VERSION_CODES.N

    @JvmStatic
    val isBuildGreaterThanEqualOreo26: Boolean
        get() = sdkInt >= oreoApiLevel

    private val oreoApiLevel: Int
        get() = Build.VERSION_CODES.O

    private val t33ApiLevel: Int
        get() = Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    val isBuildGreaterThanEqualT33: Boolean
        get() = sdkInt >= t33ApiLevel

    private val qApiLevel: Int
        get() = Build.VERSION_CODES.Q

    @JvmStatic
    val isBuildGreaterThanEqualQ29: Boolean
        get() = sdkInt >= qApiLevel

    @JvmStatic
    val sdkVersionString: String
        get() = "Android SDK $sdkInt"

    fun getOS(): String {
        return deviceName
    }

    private val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Lowercasing both with Locale.ROOT keeps the match independent of the device locale.
            // Example: model "Pixel 7" does not contain "google", so the result is the capitalized
            // manufacturer, a space, then "Pixel 7"; a model that already contains the
            // manufacturer is returned alone, capitalized.
            return if (model.lowercase(Locale.ROOT)
                    .contains(manufacturer.lowercase(Locale.ROOT))
            ) Helper.capitalize(model) else Helper.capitalize(
                manufacturer
            ) + " " + model
        }
}
