/*
 * Builds the navigation directions from the Facebook profile confirmation screen to the page info
 * screen. The private data class holds the profile name and passes it as the only bundle argument,
 * and the companion factory returns it as NavDirections.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish

import android.os.Bundle
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

class ConfirmFbProfileFragmentDirections private constructor() {
  private data class ActionConfirmFbProfileFragmentToConnectFbPageInfoFragment(
    val socialProfileName: String = "Instagram Profile"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_confirmFbProfileFragment_to_connectFbPageInfoFragment

    /**
     * Builds a new Bundle on every call, so no argument state is shared between navigations.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("socialProfileName", this.socialProfileName)
      return result
    }
  }

  companion object {
    fun actionConfirmFbProfileFragmentToConnectFbPageInfoFragment(socialProfileName: String = "Instagram Profile"):
        NavDirections = ActionConfirmFbProfileFragmentToConnectFbPageInfoFragment(socialProfileName)
  }
}
