/*
 * Gson model pairing a list of weekday-hour items with a uid; either may be null.
 */
package com.ralbelia.android.core.bttp.model

import com.google.gson.annotations.SerializedName

data class BttpData(
    @SerializedName("bttp_data")
    val bttpData: List<BttpItem>?,
    @SerializedName("uid")
    val instagramId: String?,
)
