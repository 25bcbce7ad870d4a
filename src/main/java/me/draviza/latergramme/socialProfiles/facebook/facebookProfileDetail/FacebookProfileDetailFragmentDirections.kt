/*
 * Builds the navigation action that takes the Facebook profile detail screen to the
 * confirm-profile screen, so callers never handle the raw action id.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

class FacebookProfileDetailFragmentDirections private constructor() {
  companion object {
    fun toConfirmFbProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_facebookProfileDetailFragment_to_confirmFbProfileFragment)
  }
}
