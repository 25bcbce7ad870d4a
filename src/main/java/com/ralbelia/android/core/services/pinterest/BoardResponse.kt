/*
 * Gson model of a response carrying a list of boards, along with code, host, message and status
 * fields.
 */
package com.ralbelia.android.core.services.pinterest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.BoardData

@Keep
class BoardResponse {
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("data")
    var data: List<BoardData>? = null
    @SerializedName("host")
    var host: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var status: String? = null

    /**
     * Returns the first board whose id equals the argument. Returns null when data is null, empty
     * or has no match.
     */
    fun findBoardById(id: String): BoardData? {
        return data?.firstOrNull { it.id == id }
    }
}
