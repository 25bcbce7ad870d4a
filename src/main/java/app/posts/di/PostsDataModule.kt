/*
 * Builds the posts data layer by hand: a local source, a remote source over PostsApi, and a
 * CalendarPostsRepositoryImpl combining the two, exposed as the LocalDataSource, RemoteDataSource
 * and PublishRepository interfaces. The object holds no state, and each call constructs a new
 * instance.
 */
package app.posts.di

import app.analytics.AnalyticsEventFactory
import calendar.ApiPostsRemoteDataSource
import calendar.CachedPostsLocalDataSource
import calendar.CalendarPostsRepositoryImpl
import calendar.LocalDataSource
import calendar.PublishRepository
import calendar.RemoteDataSource
import com.ralbelia.android.core.common.CurrentTimeProvider
import com.ralbelia.android.core.network.legacy.network.services.api.PostsApi

object PostsDataModule {

    fun provideLocalDataSource(): LocalDataSource {
        return CachedPostsLocalDataSource()
    }

    fun provideRemoteDataSource(api: PostsApi): RemoteDataSource {
        return ApiPostsRemoteDataSource(api)
    }

    fun provideRepository(
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource,
        currentTimeProvider: CurrentTimeProvider,
        analytics: AnalyticsEventFactory
    ): PublishRepository {
        // The constructor takes analytics before currentTimeProvider, the reverse of this
        // function's parameter order.
        return CalendarPostsRepositoryImpl(
            localDataSource,
            remoteDataSource,
            analytics,
            currentTimeProvider
        )
    }
}
