/*
 * Dagger module that wires the post service. The companion provides PostApi from the injected t_2,
 * then builds a PostRequestManager from that API and an RxScheduler. bindService hands the
 * PostRequestManager from provideRequestManager out wherever PostApiService is requested, so both
 * types resolve through the same provider.
 */
package me.draviza.latergramme.mvvm.services.post.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import im.t_2

import me.draviza.latergramme.mvvm.services.post.PostApi
import me.draviza.latergramme.mvvm.services.post.PostApiService
import me.draviza.latergramme.mvvm.services.post.PostRequestManager

import scheduler.RxScheduler

@Module
abstract class PostServiceModule {

  @Module
  companion object {

    @JvmStatic
    @Provides
    fun provideApi(retrofit: t_2): PostApi = retrofit.b(PostApi::class.java)

    @JvmStatic
    @Provides
    fun provideRequestManager(api: PostApi, rxScheduler: RxScheduler) =
      PostRequestManager(
        api,
        rxScheduler
      )
  }

  @Binds
  abstract fun bindService(requestManager: PostRequestManager): PostApiService
}
