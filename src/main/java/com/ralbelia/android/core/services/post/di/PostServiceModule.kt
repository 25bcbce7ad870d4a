/*
 * Wires the post service into Hilt's singleton component. Retrofit builds the PostApi, and that
 * API plus an RxScheduler construct a PostRequestManager. The binding then hands that manager to
 * anything that requests a PostApiService.
 */
package com.ralbelia.android.core.services.post.di

import com.ralbelia.android.core.scheduler.RxScheduler
import com.ralbelia.android.core.services.post.PostApi
import com.ralbelia.android.core.services.post.PostApiService
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.draviza.latergramme.mvvm.services.post.PostRequestManager
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class PostServiceModule {

    /**
     * Requests for PostApiService receive the PostRequestManager that provideRequestManager
     * creates.
     */
    @Binds
    abstract fun bindService(requestManager: PostRequestManager): PostApiService

    companion object {

        @JvmStatic
        @Provides
        fun provideApi(retrofit: Retrofit): PostApi =
            retrofit.create(PostApi::class.java)

        @JvmStatic
        @Provides
        fun provideRequestManager(
            api: PostApi,
            rxScheduler: RxScheduler
        ): PostRequestManager =
            PostRequestManager(api, rxScheduler)
    }
}
