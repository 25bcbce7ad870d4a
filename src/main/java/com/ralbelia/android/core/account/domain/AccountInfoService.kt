package com.ralbelia.android.core.account.domain

import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponse
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.UserResponseBody
import oc.o_2

/**
 * Implemented by AccountInfoRequestManager, which also fixes the threads each result is delivered
 * on.
 */
interface AccountInfoService {
    fun getAccount(accountId: Int): o_2<AccountResponse>
    fun getAccountInfo(userId: String): o_2<AccountResponseBody>
    fun getCurrentUser(): o_2<UserResponseBody>
    fun updateUserFBToken(
        userId: String,
        fbUid: String,
        fbToken: String
    ): o_2<UserResponseBody>
}
