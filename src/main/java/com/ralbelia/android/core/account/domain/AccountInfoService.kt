/*
 * Declares the Rx-based account operations that AccountInfoRequestManager implements. Each one
 * returns a Single that emits one response or an error.
 */
package com.ralbelia.android.core.account.domain

import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponse
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.UserResponseBody
import io.reactivex.Single

interface AccountInfoService {
    fun getAccount(accountId: Int): Single<AccountResponse>
    fun getAccountInfo(userId: String): Single<AccountResponseBody>
    fun getCurrentUser(): Single<UserResponseBody>
    /**
     * Sends the Facebook uid and token for userId and emits the user body from the response.
     */
    fun updateUserFBToken(
        userId: String,
        fbUid: String,
        fbToken: String
    ): Single<UserResponseBody>
}
