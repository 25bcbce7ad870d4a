/*
 * Puts LabelInfo under a "label" key to form the create body.
 */
package com.ralbelia.android.core.label.remote

import com.google.gson.annotations.SerializedName

data class LabelRequest(
    @SerializedName("label")
    val label: LabelInfo
)
