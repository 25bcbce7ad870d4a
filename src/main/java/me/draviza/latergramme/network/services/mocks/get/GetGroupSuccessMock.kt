/*
 * Serves the staging groups URL as a mock: urlPattern gives the URL pattern, and response builds a
 * new SuccessResponse on every call.
 */
package me.draviza.latergramme.network.services.mocks.get

import f.b.a.a
import f.b.a.g_2

import java.util.regex.Pattern

class GetGroupSuccessMock : a {

    override fun urlPattern(): Pattern {
        return Pattern.compile("https://staging.mockhost.example/api/v2/groups")
    }

    override fun response(): g_2 {
        return SuccessResponse()
    }
}
