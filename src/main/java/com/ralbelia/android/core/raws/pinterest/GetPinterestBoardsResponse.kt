/*
 * Models a Pinterest boards API response: status fields, plus the board list read from the JSON
 * key "data".
 */
package com.ralbelia.android.core.raws.pinterest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPinterestBoardsResponse(

    val status: String,
    val code: Int,
    @SerialName("data")
    val boards: List<PinterestBoard>,
    val message: String,
    @SerialName("endpoint_name")
    val endpointName: String
)
