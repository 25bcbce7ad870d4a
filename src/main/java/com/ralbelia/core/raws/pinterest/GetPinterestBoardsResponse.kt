/*
 * Models the boards response JSON, renaming its data and endpoint_name keys to boards and
 * endpointName.
 */
package com.ralbelia.core.raws.pinterest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class GetPinterestBoardsResponse(
    val status: String,
    val code: Int,
    @SerialName("data") val boards: List<PinterestBoard>,
    val message: String,
    @SerialName("endpoint_name") val endpointName: String
)
