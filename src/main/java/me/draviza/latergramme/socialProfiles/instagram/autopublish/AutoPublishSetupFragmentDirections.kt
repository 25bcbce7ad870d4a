/*
 * Builds the navigation directions out of the auto-publish setup screen, where each companion
 * factory wraps a navigation-graph action id in an argument-free NavDirections that a
 * NavController can follow.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

class AutoPublishSetupFragmentDirections private constructor() {
  companion object {
    fun actionToAutoPublishSetupFailedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_autoPublishSetupFragment_to_autoPublishSetupFailedFragment)

    fun actionToConfirmFbProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_autoPublishSetupFragment_to_confirmFbProfileFragment)
  }
}
