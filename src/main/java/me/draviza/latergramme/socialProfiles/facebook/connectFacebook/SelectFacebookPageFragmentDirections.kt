/*
 * Builds the two navigation actions leaving the page-selection screen, each as a private data
 * class that pairs an action id with an argument bundle. The bundle keys written here,
 * "socialProfileId" and "fbPageName", are the ones the matching Args classes read back, so
 * renaming a key on only one side breaks the hand-off.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

class SelectFacebookPageFragmentDirections private constructor() {
    companion object {
        fun actionToFacebookProfileConnected(socialProfileId: Long = 0L): NavDirections =
            ActionToFacebookProfileConnected(socialProfileId)

        fun actionToFacebookAlreadyTaken(fbPageName: String?): NavDirections =
            ActionToFacebookAlreadyTaken(fbPageName)
    }

    private data class ActionToFacebookProfileConnected(val socialProfileId: Long = 0L) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_select_facebook_page_fragment_to_facebook_profile_connected_fragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("socialProfileId", this.socialProfileId)
            return result
        }
    }

    private data class ActionToFacebookAlreadyTaken(val fbPageName: String?) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_select_facebook_page_fragment_to_facebook_already_taken_fragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null page name is still stored under its key, so
            // FacebookAlreadyTakenFragmentArgs.fromBundle finds the key and returns null instead
            // of throwing.
            result.putString("fbPageName", this.fbPageName)
            return result
        }
    }
}
