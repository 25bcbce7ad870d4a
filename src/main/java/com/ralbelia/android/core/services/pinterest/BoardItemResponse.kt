/*
 * Gson model of a response carrying one board: a numeric code, a BoardData payload, and message
 * and status text. Fields missing from the JSON keep their 0 or null defaults.
 */
package com.ralbelia.android.core.services.pinterest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.BoardData

@Keep
class BoardItemResponse {
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("data")
    var data: BoardData? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var status: String? = null
}
