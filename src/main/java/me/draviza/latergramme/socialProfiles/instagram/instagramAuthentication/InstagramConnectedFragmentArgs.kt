/*
 * Carries a single socialProfileId navigation argument through a Bundle. toBundle stores it under
 * the "socialProfileId" key, and fromBundle reads it back, falling back to 0 when the key is
 * missing.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstagramConnectedFragmentArgs(
    val socialProfileId: Long = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("socialProfileId", this.socialProfileId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstagramConnectedFragmentArgs {
            bundle.classLoader = InstagramConnectedFragmentArgs::class.java.classLoader
            val __socialProfileId : Long
            // A missing key and a stored 0 are indistinguishable to whoever reads the result.
            if (bundle.containsKey("socialProfileId")) {
                __socialProfileId = bundle.getLong("socialProfileId")
            } else {
                __socialProfileId = 0
            }
            return InstagramConnectedFragmentArgs(__socialProfileId)
        }
    }
}
