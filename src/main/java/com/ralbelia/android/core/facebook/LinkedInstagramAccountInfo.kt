/*
 * Gson model listing the Instagram accounts found under the JSON data key.
 */
package com.ralbelia.android.core.facebook

import com.google.gson.annotations.SerializedName

data class LinkedInstagramAccountInfo(
    @SerializedName("data") val instagramAccountList: ArrayList<InstagramAccount>
)
