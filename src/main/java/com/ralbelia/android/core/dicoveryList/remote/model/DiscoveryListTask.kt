/*
 * Gson model of one discovery list task; id may be null, timestamps come from snake_case keys.
 */
package com.ralbelia.android.core.dicoveryList.remote.model

import com.google.gson.annotations.SerializedName

data class DiscoveryListTask(
    val id: Long?,
    val identifier: String,
    @SerializedName("created_time") val createdTime: Long,
    @SerializedName("completed_time") val completedTime: Long
)
