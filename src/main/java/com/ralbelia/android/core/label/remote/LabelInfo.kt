/*
 * Create-request payload, serialized by Gson as group_id and title.
 */
package com.ralbelia.android.core.label.remote

import com.google.gson.annotations.SerializedName

data class LabelInfo(
    @SerializedName("group_id")
    val groupId: Int,

    @SerializedName("title")
    val title: String,
)
