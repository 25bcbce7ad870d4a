/*
 * Request body carrying only an access token, written by Gson as access_token.
 */
package me.draviza.latergramme.mvvm.services.pinterest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BoardRequest(
    @SerializedName("access_token")
    var accessToken: String?
)
