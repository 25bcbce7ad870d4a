/*
 * Gson maps a list of pages onto these classes. Each page has its access token and optional linked
 * Instagram accounts, which stay null when the JSON omits them.
 */
package me.draviza.latergramme.mvvm.autopublish.models

import com.google.gson.annotations.SerializedName

data class FbPageListResponse(val data: List<Page>) {
    data class Page(
        val name: String = "",
        var id: String = "",
        @SerializedName("instagram_business_account") var instagramBizAccount: InstagramBusinessAcct? = null,
        @SerializedName("connected_instagram_account") var instagramAccount: InstagramAcct? = null,
        @SerializedName("access_token") val accessToken: String = ""
    )

    data class InstagramBusinessAcct(
        val id: String = ""
    )

    data class InstagramAcct(
        val id: String = ""
    )
}
