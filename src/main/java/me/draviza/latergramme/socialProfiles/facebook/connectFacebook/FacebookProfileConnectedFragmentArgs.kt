/*
 * Reads the connected profile's id from a navigation argument bundle for the profile-connected
 * screen. The argument is optional: a bundle without "socialProfileId" gives 0L, matching the
 * constructor default, instead of throwing.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import androidx.navigation.NavArgs

data class FacebookProfileConnectedFragmentArgs(
    val socialProfileId: Long = 0L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FacebookProfileConnectedFragmentArgs {
            bundle.classLoader = FacebookProfileConnectedFragmentArgs::class.java.classLoader
            return FacebookProfileConnectedFragmentArgs(
                socialProfileId = when {
                    bundle.containsKey("socialProfileId") -> bundle.getLong("socialProfileId")
                    else -> 0L
                }
            )
        }
    }
}
