/*
 * Holds a list of BoardData with the status, code, message and host fields read by Gson.
 */
package me.draviza.latergramme.mvvm.services.pinterest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.BoardData

@Keep
class BoardResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("data")
    var data: List<BoardData>? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("host")
    var host: String? = null

    /**
     * Returns the first board with a matching id, or null when data is null or no id matches.
     */
    fun findBoardById(id: String): BoardData? = data?.find { it.id == id }
}
