/*
 * Dagger module that provides MediaApi by passing its class to the injected t_2's b method.
 */
package me.draviza.latergramme.mvvm.services.post.di

import dagger.Module
import dagger.Provides

import im.t_2

import media.MediaApi

@Module
object MediaServiceModule {

  @Provides
  fun provideApi(retrofit: t_2): MediaApi = retrofit.b(MediaApi::class.java)
}
