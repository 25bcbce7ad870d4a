/*
 * Retrofit endpoints for user and account data, each returning an RxJava Single. They fetch the
 * current user, a user's accounts and one account by id, and they PATCH a user with a token
 * request body that answers with a user body.
 */
package com.ralbelia.android.core.account.api

import com.ralbelia.android.core.network.legacy.network.requestmodels.UpdateFBUserTokenReqBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponse
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.UserResponseBody

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface AccountInfoApi {

    @GET("users/me")
    fun getCurrentUser() : Single<UserResponseBody>

    @GET("users/{user_id}/accounts")
    fun getAccountInfo(@Path("user_id") userId: String): Single<AccountResponseBody>

    @PATCH("users/{user_id}")
    fun updateFacebookUserToken(@Path("user_id") userId: String, @Body body: UpdateFBUserTokenReqBody): Single<UserResponseBody>

    /**
     * The account id here is an Int, while AccountApi.deleteAccount takes a Long.
     */
    @GET("accounts/{account_id}")
    fun getAccount(@Path("account_id") accountId: Int): Single<AccountResponse>
}
