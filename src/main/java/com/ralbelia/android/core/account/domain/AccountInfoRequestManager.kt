/*
 * Wraps each AccountInfoApi call with the same threading: the returned Single is subscribed on
 * rxScheduler.newThread, and its result or error is observed on rxScheduler.mainThread. No request
 * runs until a caller subscribes, and each new subscription starts the call again.
 */
package com.ralbelia.android.core.account.domain

import com.ralbelia.android.core.account.api.AccountInfoApi
import com.ralbelia.android.core.network.legacy.network.requestmodels.UpdateFBUserTokenReqBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponse
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.UserResponseBody
import com.ralbelia.android.core.scheduler.RxScheduler
import io.reactivex.Single

/**
 * Adds no caching or mapping, so values and errors from api reach the subscriber unchanged.
 */
class AccountInfoRequestManager(
    private val api: AccountInfoApi,
    private val rxScheduler: RxScheduler
) : AccountInfoService {

    // Requests run on a new thread and deliver their results on the main thread.
    override fun getAccount(accountId: Int): Single<AccountResponse> {
        return api.getAccount(accountId)
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
    }

    /**
     * Follows the same pattern as getAccount, but is keyed by a user id string instead of an
     * integer account id.
     */
    override fun getAccountInfo(userId: String): Single<AccountResponseBody> {
        return api.getAccountInfo(userId)
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
    }

    override fun getCurrentUser(): Single<UserResponseBody> {
        return api.getCurrentUser()
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
    }

    override fun updateUserFBToken(
        userId: String,
        fbUid: String,
        fbToken: String
    ): Single<UserResponseBody> {
        // The Facebook uid and token go in the request body, while userId is passed to the call
        // separately.
        val updateFBUserTokenReqBody = UpdateFBUserTokenReqBody(fbUid, fbToken)
        return api.updateFacebookUserToken(userId, updateFBUserTokenReqBody)
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
    }
}
