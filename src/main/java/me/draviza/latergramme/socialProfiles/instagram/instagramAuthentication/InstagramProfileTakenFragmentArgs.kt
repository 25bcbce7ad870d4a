/*
 * Carries the nullable nickname navigation argument through a Bundle. Unlike the Long arguments it
 * has no fallback, so fromBundle throws IllegalArgumentException when the key is absent.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstagramProfileTakenFragmentArgs(
    val nickname: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("nickname", this.nickname)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstagramProfileTakenFragmentArgs {
            bundle.classLoader = InstagramProfileTakenFragmentArgs::class.java.classLoader
            val __nickname : String?
            if (bundle.containsKey("nickname")) {
                // A key that is present but holds null is accepted and yields a null nickname;
                // only a missing key fails.
                __nickname = bundle.getString("nickname")
            } else {
                throw IllegalArgumentException("Required argument \"nickname\" is missing and does not have an android:defaultValue")
            }
            return InstagramProfileTakenFragmentArgs(__nickname)
        }
    }
}
