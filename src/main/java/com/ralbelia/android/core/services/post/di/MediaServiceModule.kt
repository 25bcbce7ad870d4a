/*
 * Supplies Dagger with a MediaApi implementation built by the injected Retrofit instance.
 */
package com.ralbelia.android.core.services.post.di

import com.ralbelia.android.core.services.media.MediaApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object MediaServiceModule {

    @Provides
    fun provideApi(retrofit: Retrofit): MediaApi {
        return retrofit.create(MediaApi::class.java)
    }
}
