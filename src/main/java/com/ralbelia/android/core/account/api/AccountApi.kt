package com.ralbelia.android.core.account.api

import qn.b_2
import qn.s_2

/**
 * deleteAccount is a suspend call with no return value, so it must be called from a coroutine.
 */
interface AccountApi {

    @b_2("accounts/{account_id}")
    suspend fun deleteAccount(@s_2("account_id")accountId: Long)

}
