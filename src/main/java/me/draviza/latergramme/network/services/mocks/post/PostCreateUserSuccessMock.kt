/*
 * Mocks the staging user-creation URL. A request body holding the mock credentials gets a nested
 * SuccessResponse with a raw-resource body and status 201.
 */
package me.draviza.latergramme.network.services.mocks.post

import f.b.a.g_2
import f.b.a.i_2

import java.util.regex.Pattern

import me.draviza.latergramme.R

class PostCreateUserSuccessMock : i_2 {

    private class SuccessResponse : g_2 {

        override fun fileResId(): Int {
            return R.raw.post_create_user_mock_success_response
        }

        override fun statusCode(): Int {
            return 201
        }
    }

    override fun urlPattern(): Pattern {
        return Pattern.compile("https://staging.mockhost.example/users")
    }

    override fun response(): g_2 {
        return SuccessResponse()
    }

    override fun customMatcher(requestBody: String): Boolean {
        return requestBody.contains("mock@mock.ca") && requestBody.contains("mock_password")
    }
}
