/*
 * Mocks the staging token URL for one login. urlPattern gives the URL, customMatcher checks the
 * request body, and response returns a new private SuccessResponse with a raw-resource body and
 * status 200.
 */
package me.draviza.latergramme.network.services.mocks.post

import com.google.gson.Gson

import f.b.a.g_2
import f.b.a.i_2

import java.util.regex.Pattern

import me.draviza.latergramme.R
import me.draviza.latergramme.network.requestmodels.AuthApiParam

class PostAuthSuccessMock : i_2 {

    private class SuccessResponse : g_2 {

        override fun fileResId(): Int {
            return R.raw.post_auth_mock_success_response
        }

        override fun statusCode(): Int {
            return 200
        }
    }

    override fun urlPattern(): Pattern {
        return Pattern.compile("https://staging.mockhost.example/api/tokens")
    }

    override fun response(): g_2 {
        return SuccessResponse()
    }

    // Matches only requests that log in with the mock credentials
    override fun customMatcher(requestBody: String): Boolean {
        // The body is parsed as JSON into AuthApiParam, so only the login fields are checked.
        // Email and password must both equal the mock values exactly; for example, the right email
        // with password "x" gives false.
        val authApiParam = Gson().fromJson(requestBody, AuthApiParam::class.java)
        return authApiParam.loginParam.email == "mock@mock.ca"
                && authApiParam.loginParam.password == "mock_password"
    }
}
