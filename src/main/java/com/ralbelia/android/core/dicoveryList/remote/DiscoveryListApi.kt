/*
 * Declares the Retrofit endpoints for completed discovery-list tasks, all on the
 * discovery_list_tasks path: create by POST body, list all or by prefix with GET, and delete by
 * id.
 */
package com.ralbelia.android.core.dicoveryList.remote

import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListResponse
import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListTaskRequest
import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListTaskResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DiscoveryListApi {

    @POST("discovery_list_tasks")
    suspend fun createCompletedTask(
        @Body discoveryListTaskRequest: DiscoveryListTaskRequest
    ): DiscoveryListTaskResponse

    @GET("discovery_list_tasks")
    suspend fun getAllCompletedTasks(): DiscoveryListResponse

    /**
     * Same path as the unfiltered GET, told apart only by the query, e.g. identifier "media" sends
     * discovery_list_tasks?prefix=media.
     */
    @GET("discovery_list_tasks")
    suspend fun getAllCompletedTasksByIdentifier(@Query("prefix") identifier: String): DiscoveryListResponse

    @DELETE("discovery_list_tasks/{id}")
    suspend fun deleteTask(
        @Path("id") taskId: Long
    )
}
