/*
 * Builds the body for adding a social profile, nesting group id, token, a uid taken from the token
 * and an optional profile type under "social_profile".
 */
package me.draviza.latergramme.network.requestmodels

import com.google.gson.annotations.SerializedName

class AddSocialProfileParam(val groupId: Int, val token: String) {

    @SerializedName("social_profile")
    val param = SocialProfileParam(groupId, token)

    class SocialProfileParam(@SerializedName("group_id") private val groupId: Int, @SerializedName("token") private val token: String) {

        @SerializedName("profile_type")
        var profileType: String? = null

        @SerializedName("uid")
        var uid: String? = getUid(token)

        // The uid is the part of the token before the first dot.
        private fun getUid(token: String) : String {
            // For the token "ab.cd" the uid is "ab". With no dot, indexOf gives -1 and substring
            // throws while the object is being built.
            return token.substring(0, token.indexOf("."))
        }
    }
}
