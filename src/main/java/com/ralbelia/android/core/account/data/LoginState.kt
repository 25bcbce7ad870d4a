/*
 * Login status: not yet known, logged out, or logged in with its session token.
 */
package com.ralbelia.android.core.account.data

sealed class LoginState {
    object Unknown : LoginState()
    object LoggedOut : LoginState()
    data class LoggedIn(val sessionToken: String) : LoginState()
}
