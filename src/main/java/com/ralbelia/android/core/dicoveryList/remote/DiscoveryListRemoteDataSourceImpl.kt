/*
 * Wraps each DiscoveryListApi call so it throws only on cancellation: the call runs inside try,
 * its value becomes RemoteResult.Success, and any other Throwable is sorted into one
 * RemoteResult.Error category. All four methods repeat the same catch block, so a change to the
 * error mapping has to be made in each.
 */
package com.ralbelia.android.core.dicoveryList.remote

import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListResponse
import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListTaskRequest
import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListTaskResponse
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Its only state is the API reference, set once at construction.
 */
class DiscoveryListRemoteDataSourceImpl(
    private val api: DiscoveryListApi
): DiscoveryListRemoteDataSource {

    override suspend fun createCompletedTask(
        discoveryListTaskRequest: DiscoveryListTaskRequest
    ): RemoteResult<DiscoveryListTaskResponse> =
        try {
            // Retrofit throws HttpException for a non-2xx reply and an IOException for a transport
            // failure; both are caught below.
            val result = api.createCompletedTask(discoveryListTaskRequest)

            RemoteResult.Success(result)
        } catch (error: Throwable) {
            // Branch order matters: SocketTimeoutException and UnknownHostException both extend
            // IOException, so they must be tested before the IOException branch or they would be
            // reported as IOError. CancellationException is rethrown because catching Throwable
            // would otherwise swallow coroutine cancellation and the caller would keep running. An
            // HTTP 500 reply, for example, becomes HttpError with code 500.
            when (error) {
                is CancellationException -> throw error
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(error))
                is UnknownHostException -> RemoteResult.Error(NoInternet(error))
                is IOException -> RemoteResult.Error(IOError(error))
                is HttpException -> RemoteResult.Error(HttpError(error, code = error.code()))
                else -> RemoteResult.Error(Other(error))
            }
        }

    override suspend fun getAllCompletedTasks(): RemoteResult<DiscoveryListResponse> =
        try {
            val result = api.getAllCompletedTasks()

            RemoteResult.Success(result)
        } catch (error: Throwable) {
            when (error) {
                is CancellationException -> throw error
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(error))
                is UnknownHostException -> RemoteResult.Error(NoInternet(error))
                is IOException -> RemoteResult.Error(IOError(error))
                is HttpException -> RemoteResult.Error(HttpError(error, code = error.code()))
                else -> RemoteResult.Error(Other(error))
            }
        }

    override suspend fun getAllCompletedTasksByIdentifier(
        identifier: String
    ): RemoteResult<DiscoveryListResponse> =
        try {
            // The identifier is passed straight through as the prefix query; it is not trimmed or
            // checked here.
            val result = api.getAllCompletedTasksByIdentifier(identifier)

            RemoteResult.Success(result)
        } catch (error: Throwable) {
            when (error) {
                is CancellationException -> throw error
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(error))
                is UnknownHostException -> RemoteResult.Error(NoInternet(error))
                is IOException -> RemoteResult.Error(IOError(error))
                is HttpException -> RemoteResult.Error(HttpError(error, code = error.code()))
                else -> RemoteResult.Error(Other(error))
            }
        }

    override suspend fun deleteTask(
        taskId: Long
    ): RemoteResult<Unit> =
        try {
            val result = api.deleteTask(taskId)

            // Success(Unit) means the server accepted the delete; a 404 for a missing id comes
            // back as HttpError with code 404 rather than as success.
            RemoteResult.Success(result)
        } catch (error: Throwable) {
            when (error) {
                is CancellationException -> throw error
                is SocketTimeoutException -> RemoteResult.Error(TimeOut(error))
                is UnknownHostException -> RemoteResult.Error(NoInternet(error))
                is IOException -> RemoteResult.Error(IOError(error))
                is HttpException -> RemoteResult.Error(HttpError(error, code = error.code()))
                else -> RemoteResult.Error(Other(error))
            }
        }
}
