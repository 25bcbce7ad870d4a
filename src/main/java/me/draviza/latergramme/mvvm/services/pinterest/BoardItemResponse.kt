/*
 * Holds one BoardData with the status, message and code fields read by Gson. The code field
 * defaults to 0 when it is absent.
 */
package me.draviza.latergramme.mvvm.services.pinterest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.BoardData

@Keep
class BoardItemResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: BoardData? = null
}
