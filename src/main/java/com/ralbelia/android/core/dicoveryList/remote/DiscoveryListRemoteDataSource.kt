/*
 * Declares the remote calls for completed discovery-list tasks, one per API endpoint, each
 * suspending and returning a RemoteResult so callers branch on success or error instead of
 * catching exceptions.
 */
package com.ralbelia.android.core.dicoveryList.remote

import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListResponse
import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListTaskRequest
import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListTaskResponse
import com.ralbelia.android.core.network.RemoteResult

interface DiscoveryListRemoteDataSource {

    suspend fun createCompletedTask(
        discoveryListTaskRequest: DiscoveryListTaskRequest
    ): RemoteResult<DiscoveryListTaskResponse>

    suspend fun getAllCompletedTasks(): RemoteResult<DiscoveryListResponse>

    suspend fun getAllCompletedTasksByIdentifier(identifier: String): RemoteResult<DiscoveryListResponse>

    /**
     * Success carries Unit, since deletion returns no body.
     */
    suspend fun deleteTask(
        taskId: Long
    ): RemoteResult<Unit>
}
