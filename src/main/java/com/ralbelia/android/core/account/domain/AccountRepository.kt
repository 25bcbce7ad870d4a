/*
 * Runs account deletion through AccountRemoteDataSource on an IO dispatcher. It then converts the
 * RemoteResult into the RepositoryRemoteResult type that callers receive.
 */
package com.ralbelia.android.core.account.domain

import com.ralbelia.android.core.account.remote.AccountRemoteDataSource
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO; passing a different dispatcher changes where the remote
 * call runs.
 */
class AccountRepository constructor(
    private val accountRemoteDataSource: AccountRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Deletes the account remotely and just maps the outcome to success or failure.
    suspend fun deleteAccount(accountId : Long): RepositoryRemoteResult<Unit> =
        withContext(ioDispatcher) {
            when (val response = accountRemoteDataSource.deleteAccount(accountId)) {
                is RemoteResult.Success -> {
                    // Any payload from a successful response is dropped, so callers learn only
                    // that the deletion succeeded.
                    RepositoryRemoteResult.Success(Unit)
                }
                is RemoteResult.Error -> {
                    // The remote error object is passed on unchanged.
                    RepositoryRemoteResult.Error(response.remoteError)
                }
            }
        }
}
