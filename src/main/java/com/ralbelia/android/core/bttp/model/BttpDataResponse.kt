/*
 * Response envelope that wraps BttpData; without @SerializedName, Gson matches these property
 * names to JSON keys exactly.
 */
package com.ralbelia.android.core.bttp.model

data class BttpDataResponse(
    val data: BttpData,
    val name: String,
    val timestamp: Long,
    val version: Int,
    val error: String?,
)
