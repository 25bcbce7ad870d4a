/*
 * Reads the attribution screen's single required argument from a Bundle and throws when it is
 * absent or null, so the typed object is never built without a user description.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserAttributionFragmentArgs(
        val userDescription: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserAttributionFragmentArgs {
            bundle.setClassLoader(UserAttributionFragmentArgs::class.java.classLoader)
            val __userDescription : String?
            if (bundle.containsKey("userDescription")) {
                __userDescription = bundle.getString("userDescription")
                // A key that is present but holds null makes requireNotNull throw
                // IllegalArgumentException. This is separate from the missing-key case below.
                requireNotNull(__userDescription) {
                    "Argument \"userDescription\" is marked as non-null but was passed a null value."
                }
            } else {
                throw IllegalArgumentException("Required argument \"userDescription\" is missing and does not have an android:defaultValue")
            }
            return UserAttributionFragmentArgs(__userDescription)
        }
    }
}
