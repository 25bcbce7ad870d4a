/*
 * Supplies the one navigation action from the profile-confirmation screen to the page-selection
 * screen; it carries no arguments, and the private constructor leaves only the companion factory.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

class ConfirmFbProfileFragmentDirections private constructor() {
    companion object {
        fun actionToSelectFacebookPage(): NavDirections =
            ActionOnlyNavDirections(R.id.action_confirm_fb_profile_fragment_to_select_facebook_page_fragment)
    }
}
