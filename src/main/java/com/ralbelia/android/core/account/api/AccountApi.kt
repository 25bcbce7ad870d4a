/*
 * Retrofit endpoint that deletes an account by id with a suspending DELETE call.
 */
package com.ralbelia.android.core.account.api

import retrofit2.http.DELETE
import retrofit2.http.Path

interface AccountApi {

    @DELETE("accounts/{account_id}")
    suspend fun deleteAccount(@Path("account_id")accountId: Long)

}
