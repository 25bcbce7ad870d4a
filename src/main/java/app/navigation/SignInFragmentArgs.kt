/*
 * Rebuilds the sign-in screen's arguments from a navigation Bundle, reading back as a typed object
 * the three values that SignInFragmentDirections writes.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignInFragmentArgs(
        val signInEmail: String? = null,
        val signInPass: String? = null,
        val isAutoExecute: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
            // Each key is read only if present. A missing email or password becomes null, and a
            // missing auto-execute flag becomes false, which matches the constructor defaults.
            return SignInFragmentArgs(
                    if (bundle.containsKey("signInEmail"))
                        bundle.getString("signInEmail")
                    else
                        null, if (bundle.containsKey("signInPass")) bundle.getString("signInPass")
            else
                        null, if (bundle.containsKey("isAutoExecute")) bundle.getBoolean("isAutoExecute") else false)
        }
    }
}
