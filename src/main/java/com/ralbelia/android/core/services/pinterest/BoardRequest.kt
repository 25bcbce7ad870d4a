/*
 * Request body that Gson serializes with the access token, which may be null, under access_token.
 */
package com.ralbelia.android.core.services.pinterest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BoardRequest(accessToken: String?) {
    @SerializedName("access_token")
    var accessToken: String? = accessToken
}
