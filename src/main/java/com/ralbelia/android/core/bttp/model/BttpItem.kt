/*
 * Gson reads the JSON keys wday and hour into one weekday-hour pair.
 */
package com.ralbelia.android.core.bttp.model

import com.google.gson.annotations.SerializedName

data class BttpItem(
    @SerializedName("wday")
    val wDay: Int,
    @SerializedName("hour")
    val hour: Int,
)
