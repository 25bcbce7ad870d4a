/*
 * Gson request body that sends the access token under the facebook_token key.
 */
package com.ralbelia.android.core.facebook

import com.google.gson.annotations.SerializedName

data class FacebookAccessTokenParam(
    @SerializedName("facebook_token") val accessToken: String
)
