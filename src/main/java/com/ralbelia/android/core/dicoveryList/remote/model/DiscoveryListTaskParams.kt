/*
 * Gson payload carrying user_id and identifier, nested by DiscoveryListTaskRequest under
 * "discovery_list_task".
 */
package com.ralbelia.android.core.dicoveryList.remote.model

import com.google.gson.annotations.SerializedName

data class DiscoveryListTaskParams(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("identifier") val identifier: String
)
