/*
 * Describes the canned reply for the groups mock, pairing a raw resource body with HTTP status
 * 200.
 */
package me.draviza.latergramme.network.services.mocks.get

import f.b.a.g_2

import me.draviza.latergramme.R

/**
 * Returns the 'get_groups_mock_success_response' raw resource.
 */
internal class SuccessResponse : g_2 {
    override fun fileResId(): Int {
        return R.raw.get_groups_mock_success_response
    }

    override fun statusCode(): Int {
        return 200
    }
}
