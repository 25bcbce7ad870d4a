/*
 * Gson model reading the "discovery_list_tasks" JSON array into a list of tasks.
 */
package com.ralbelia.android.core.dicoveryList.remote.model

import com.google.gson.annotations.SerializedName

data class DiscoveryListResponse(
    @SerializedName("discovery_list_tasks") val discoveryListTasks:List<DiscoveryListTask>
)
