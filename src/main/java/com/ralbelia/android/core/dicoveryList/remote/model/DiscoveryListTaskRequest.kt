/*
 * Gson request envelope that nests the task params under the "discovery_list_task" key.
 */
package com.ralbelia.android.core.dicoveryList.remote.model

import com.google.gson.annotations.SerializedName

data class DiscoveryListTaskRequest(
    @SerializedName("discovery_list_task") val discoveryListTaskParams: DiscoveryListTaskParams
)
