/*
 * Supplies the argument-free navigation action from the connect screen to the profile-confirmation
 * screen through a companion factory; the class itself cannot be instantiated.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

class ConnectFacebookFragmentDirections private constructor() {
    companion object {
        fun actionToConfirmFbProfile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_connect_facebook_fragment_to_confirm_fb_profile_fragment)
    }
}
