/*
 * A repository-level outcome that adds a Loading state, with optional data, to Success and Error.
 * Loading and Error extend the Nothing type, so they fit any RepositoryRemoteResult<T>.
 */
package com.ralbelia.android.core.network

sealed class RepositoryRemoteResult<out T> {

    data class Loading<out T>(val data: T? = null) : RepositoryRemoteResult<Nothing>()
    data class Success<out T> constructor(val value: T) : RepositoryRemoteResult<T>()
    data class Error constructor(val remoteError: RemoteError) : RepositoryRemoteResult<Nothing>()

}
