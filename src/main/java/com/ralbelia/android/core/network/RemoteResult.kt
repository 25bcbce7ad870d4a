/*
 * The outcome of a remote call: Success holds the value, and Error holds a RemoteError. Error is
 * typed as Nothing, so it fits any RemoteResult<T>.
 */
package com.ralbelia.android.core.network

sealed class RemoteResult<out T> {

    data class Success<out T> constructor(val value: T) : RemoteResult<T>()
    data class Error constructor(val remoteError: RemoteError) : RemoteResult<Nothing>()

}
