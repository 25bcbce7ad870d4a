/*
 * Post-fetching parameters: the profile id comes from SocialProfileId, while max_time, type and
 * limit start null until a caller sets them.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels

import com.google.gson.annotations.SerializedName

class GetPostsRequestParam(socialProfileId: Int) : SocialProfileId(socialProfileId) {
    @SerializedName("max_time")
    var maxTime: Long? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("limit")
    var limit: String? = null

}
