/*
 * Posts query: the inherited social profile id plus limit, max_time and type, which stay null
 * until set.
 */
package me.draviza.latergramme.network.requestmodels

import com.google.gson.annotations.SerializedName

class GetPostsRequestParam
constructor(socialProfileId: Int) : SocialProfileId(socialProfileId) {
    @SerializedName("limit") var limit: String? = null
    @SerializedName("max_time") var maxTime: Long? = null
    @SerializedName("type") var type: String? = null
}
