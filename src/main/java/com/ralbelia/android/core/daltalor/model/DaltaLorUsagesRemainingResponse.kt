package com.ralbelia.android.core.daltalor.model

import com.google.gson.annotations.SerializedName

/**
 * How many AI caption generations the user has left.
 */
data class DaltaLorUsagesRemainingResponse(
    @SerializedName("usages_remaining") val usagesRemaining: Int = 0
)
