/*
 * Holds the user id, the token, and the permissions granted and denied in the latest Facebook
 * login, copied by fromLoginResult from the SDK's access token and result.
 */
package app.login

import com.facebook.login.LoginResult as FacebookLoginResult

class LoginResult(
    val userId: String,
    val token: String,
    val granted: Set<String>,
    private val denied: Set<String>
) {
    companion object {
        fun fromLoginResult(result: FacebookLoginResult) = LoginResult(
            userId = result.accessToken.userId,
            token = result.accessToken.token,
            granted = result.recentlyGrantedPermissions,
            denied = result.recentlyDeniedPermissions
        )
    }
}
