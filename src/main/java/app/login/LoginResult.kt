package app.login

import app.login.LoginResult as FacebookLoginResult

class LoginResult(
    val userId: String,
    val token: String,
    val granted: Set<String>,
    private val denied: Set<String>
) {
    companion object {
        /**
         * Copies the granted and denied sets across; denied stays private to this class.
         */
        fun fromLoginResult(result: FacebookLoginResult) = LoginResult(
            userId = result.a().p(),
            token = result.a().o(),
            granted = result.c(),
            denied = result.b()
        )
    }
}
