package com.ralbelia.android.core.account.api

import com.ralbelia.android.core.network.legacy.network.requestmodels.UpdateFBUserTokenReqBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponse
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.UserResponseBody

import oc.o_2

import qn.a_2
import qn.f_2
import qn.n_2
import qn.s_2

/**
 * These calls are not suspend functions. The user id is passed as a String, while getAccount takes
 * an Int account id.
 */
interface AccountInfoApi {

    @f_2("users/me")
    fun getCurrentUser() : o_2<UserResponseBody>

    @f_2("users/{user_id}/accounts")
    fun getAccountInfo(@s_2("user_id") userId: String): o_2<AccountResponseBody>

    @n_2("users/{user_id}")
    fun updateFacebookUserToken(@s_2("user_id") userId: String, @a_2 body: UpdateFBUserTokenReqBody): o_2<UserResponseBody>

    @f_2("accounts/{account_id}")
    fun getAccount(@s_2("account_id") accountId: Int): o_2<AccountResponse>
}
