/*
 * Reads the page name for the already-taken screen out of a navigation argument bundle.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import androidx.navigation.NavArgs

data class FacebookAlreadyTakenFragmentArgs(
    val fbPageName: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FacebookAlreadyTakenFragmentArgs {
            bundle.classLoader = FacebookAlreadyTakenFragmentArgs::class.java.classLoader
            val fbPageName =
                when {
                    // The key must be present, but its value may be null: a bundle built with
                    // putString("fbPageName", null) passes this check and yields a null
                    // fbPageName, while a bundle without the key throws.
                    bundle.containsKey("fbPageName") -> {
                        bundle.getString("fbPageName")
                    }
                    else ->
                        throw IllegalArgumentException("Required argument \"fbPageName\" is missing and does not have an android:defaultValue")
                }
            return FacebookAlreadyTakenFragmentArgs(fbPageName)
        }
    }
}
