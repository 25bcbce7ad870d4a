/*
 * Holds the navigation action from the refresh-connection screen to the Facebook profile
 * confirmation screen.
 */
package me.draviza.latergramme.socialProfiles.instagram.refreshConnection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

/**
 * The private constructor leaves the companion as the only way in.
 */
class RefreshFacebookConnectionDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id, with no arguments.
         */
        fun toConfirmFbProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_refreshFacebookConnectionFragment_to_confirmFbProfileFragment2)
    }
}
