/*
 * Gson response envelope that reads a single task from the "discovery_list_task" key.
 */
package com.ralbelia.android.core.dicoveryList.remote.model

import com.google.gson.annotations.SerializedName

data class DiscoveryListTaskResponse(
    @SerializedName("discovery_list_task") val discoveryListTask: DiscoveryListTask
)
