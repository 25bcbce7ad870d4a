/*
 * Request body that nests the group id and token under social_profile; the nested object derives
 * uid from the token while it is constructed.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels

import com.google.gson.annotations.SerializedName

class AddSocialProfileParam(val groupId: Int, val token: String) {

    @SerializedName("social_profile")
    val param = SocialProfileParam(groupId, token)

    class SocialProfileParam(
        @SerializedName("group_id") private val groupId: Int,
        @SerializedName("token") private val token: String
    ) {
        @SerializedName("profile_type")
        var profileType: String? = null

        @SerializedName("uid")
        var uid: String? = getUid(token)

        // The uid is the part of the token before the first dot.
        private fun getUid(token: String): String {
            // For "ab.cd" this gives "ab"; with no dot, indexOf is -1 and substring throws.
            return token.substring(0, token.indexOf("."))
        }
    }

}
