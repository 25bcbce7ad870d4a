/*
 * Builds the navigation action that takes a user description to the attribution screen. The
 * companion factory returns a private NavDirections whose Bundle holds the string under the key
 * userDescription and whose action id names the route in the navigation graph.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

class BestDescribesFragmentDirections {
    companion object {
        fun actionBestDescribesFragmentToUserAttributionFragment(
                userDescription: String
        ): NavDirections =
                ActionBestDescribesFragmentToUserAttributionFragment(userDescription)
    }

    private data class ActionBestDescribesFragmentToUserAttributionFragment(
            private val userDescription: String
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("userDescription", this.userDescription)
            return result
        }

        override fun getActionId(): Int = R.id.action_bestDescribesFragment_to_userAttributionFragment
    }
}
