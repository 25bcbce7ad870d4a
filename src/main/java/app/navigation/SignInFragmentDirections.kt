/*
 * Creates the action that opens the sign-in screen with an optional email, optional password and
 * an auto-execute flag. The private action class writes all three into a Bundle under the same
 * keys that SignInFragmentArgs.fromBundle reads.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import me.draviza.latergramme.R

class SignInFragmentDirections {
    companion object {
        fun actionCreateFragmentToNewSignInFragment(
                signInEmail: String? = null,
                signInPass: String? = null,
                isAutoExecute: Boolean = false
        ): NavDirections =
                ActionCreateFragmentToNewSignInFragment(signInEmail, signInPass, isAutoExecute)
    }

    private data class ActionCreateFragmentToNewSignInFragment(
            private val signInEmail: String? = null,
            private val signInPass: String? = null,
            private val isAutoExecute: Boolean = false
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null email or password is still stored under its key, so fromBundle finds the key
            // and reads back null.
            result.putString("signInEmail", this.signInEmail)
            result.putString("signInPass", this.signInPass)
            result.putBoolean("isAutoExecute", this.isAutoExecute)
            return result
        }

        override fun getActionId(): Int = R.id.action_create_fragment_to_new_sign_in_fragment
    }
}
