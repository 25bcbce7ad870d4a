/*
 * Builds the account info stack by hand: a Retrofit instance becomes an AccountInfoApi, which goes
 * with a scheduler into an AccountInfoRequestManager.
 */
package com.ralbelia.android.core.di

import com.ralbelia.android.core.account.api.AccountInfoApi
import com.ralbelia.android.core.account.domain.AccountInfoRequestManager
import com.ralbelia.android.core.account.domain.AccountInfoService
import com.ralbelia.android.core.scheduler.RxScheduler
import retrofit2.Retrofit

object AccountServiceModule {

    fun provideRequestManager(
        api: AccountInfoApi,
        scheduler: RxScheduler
    ): AccountInfoRequestManager = AccountInfoRequestManager(api, scheduler)

    fun provideApi(retrofit: Retrofit): AccountInfoApi = retrofit.create(AccountInfoApi::class.java)

    /**
     * Returns the request manager itself as the service, so the manager must implement
     * AccountInfoService.
     */
    fun providesService(requestManager: AccountInfoRequestManager): AccountInfoService = requestManager
}
