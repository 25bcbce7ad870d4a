/*
 * Reads the "label" object that create and delete return.
 */
package com.ralbelia.android.core.label.remote

import com.google.gson.annotations.SerializedName

data class LabelResponse(
    @SerializedName("label")
    val label: LabelRemote,
)
