/*
 * Carries the two Long navigation arguments, socialSetId and groupId, through a Bundle. toBundle
 * writes each under its own key, and fromBundle reads them back, so a round trip restores the same
 * pair. Any key the Bundle lacks becomes 0 instead of failing.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstagramAuthFragmentArgs(
    val socialSetId: Long = 0,
    val groupId: Long = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("socialSetId", this.socialSetId)
        result.putLong("groupId", this.groupId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstagramAuthFragmentArgs {
            bundle.classLoader = InstagramAuthFragmentArgs::class.java.classLoader
            val __socialSetId : Long
            // An absent key and an explicitly stored 0 give the same result, so callers cannot
            // tell them apart.
            if (bundle.containsKey("socialSetId")) {
                __socialSetId = bundle.getLong("socialSetId")
            } else {
                __socialSetId = 0
            }
            val __groupId : Long
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
                __groupId = 0
            }
            return InstagramAuthFragmentArgs(__socialSetId, __groupId)
        }
    }
}
