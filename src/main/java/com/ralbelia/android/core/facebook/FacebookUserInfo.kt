/*
 * Gson model of a Facebook user profile, where the JSON short_name field fills nickname.
 */
package com.ralbelia.android.core.facebook

import com.google.gson.annotations.SerializedName

data class FacebookUserInfo(
    val id: String,
    val name: String,
    @SerializedName("short_name") val nickname: String,
    val picture: Picture,
    val email: String
)
