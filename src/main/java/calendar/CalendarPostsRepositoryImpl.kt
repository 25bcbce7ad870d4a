/*
 * Caches calendar post pages per time range and reschedules single posts. observeVersions first
 * emits any cached page for the range, stops if that page is under a minute old, and otherwise
 * fetches from the API, then sorts, time-stamps and saves the page before emitting it.
 * schedulePost checks the request, builds it through DraftRepository and PostRequestBuilder, and
 * sends it. On success it saves the returned post locally and logs an analytics edit event.
 * LocalDataSource is the shared state, and fetchAccount clears it so the next observation goes to
 * the network.
 */
package calendar

import app.analytics.AnalyticsEventFactory
import calendar.PublishRepository.Outcome
import com.ralbelia.android.core.api.errorresume.LaterUnknownError
import com.ralbelia.android.core.common.CurrentTimeProvider
import com.ralbelia.android.core.common.SystemCurrentTimeProvider
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.asFacebookDomainModel
import com.ralbelia.android.core.presentables.asInstagramDomainModel
import com.ralbelia.android.core.presentables.asLinkedinDomainModel
import com.ralbelia.android.core.presentables.asPinterestDomainModel
import com.ralbelia.android.core.presentables.asTikTokDomainModel
import com.ralbelia.android.core.presentables.asTwitterDomainModel
import com.ralbelia.android.core.services.post.PostRequestBuilder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * timeProvider is the one clock for cache age, the past-schedule check and each page's
 * refreshedTime, so tests can replace it.
 */
class CalendarPostsRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val analytics: AnalyticsEventFactory,
    private val timeProvider: CurrentTimeProvider = SystemCurrentTimeProvider()
) : PublishRepository {



    /**
     * Sorts fetched posts in ascending postedOrScheduledTime order before a page is saved.
     */
    private class PostedOrScheduledTimeComparator: Comparator<Publishable> {
        override fun compare(a: Publishable, b: Publishable): Int {
            return compareValues(a.postedOrScheduledTime, b.postedOrScheduledTime)
        }
    }

    /**
     * Emission order is: cached Success if present, then Loading, then the remote Success or
     * RemoteError, then Idle. The remote steps are skipped when the cache is fresh.
     */
    override suspend fun observeVersions(
        socialProfileId: Int,
        startTime: Long,
        endTime: Long,
        filterVersion: String
    ): Flow<PublishRepository.Outcome<PostsDataPage>> = flow {
        // The cache lookup uses only the time range; socialProfileId and filterVersion matter only
        // for the remote fetch.
        val local = localDataSource.getPostsForRange(startTime, endTime)
        if (local != null) {
            emit(Outcome.Success(local))
            // With refreshedTime 1,000,000 and a current time of 1,050,000, the age is 50,000 ≤
            // 60,000, so the flow ends here. At 1,070,000 it goes on to fetch.
            if (timeProvider.getCurrentTimeMillis() - local.refreshedTime <= CACHE_EXPIRY) {
                // refreshed less than 1 minute ago
                return@flow
            }
        }

        emit(Outcome.Loading)
        val remote = fetchPostsFromApi(socialProfileId, startTime, endTime, filterVersion)
        emit(remote)
        // Idle follows every remote attempt, whether it succeeded or failed.
        emit(Outcome.Idle)
    }.flowOn(Dispatchers.IO)

    /**
     * Marks every cached page stale, so later reads fetch remotely.
     */
    override suspend fun fetchAccount() {
        localDataSource.clearAll()
    }

    /**
     * Reads only the local cache; socialProfile is not used.
     */
    override suspend fun getPost(socialProfile: SocialProfile, postId: Int) = localDataSource.getPostById(postId)


    override suspend fun schedulePost(
        socialProfile: SocialProfile,
        postId: Int,
        scheduledTime: Long,
        account: Account
    ): PublishRepository.PostOutcome {
        // Skip this request since the schedule time is in the past
        if (scheduledTime < TimeUnit.MILLISECONDS.toSeconds(timeProvider.getCurrentTimeMillis())) {
            // scheduledTime is in seconds, and the current millis are truncated to seconds. At
            // 5,000,900 ms, 4,999 is skipped and 5,000 proceeds.
            return PublishRepository.PostOutcome.Skipped
        }
        // A post missing from the cache yields Loading rather than an error.
        val draft = localDataSource.getPostById(postId) ?: return PublishRepository.PostOutcome.Loading

        // Null metadata counts as not a draft.
        val isDraft = draft.metadata?.isDraft ?: false
        if (isDraft && !account.canDraftPosts) {
            return PublishRepository.PostOutcome.Idle
        }
        // Only posts that are already scheduled can be rescheduled.
        if (!draft.isScheduled()) {
            return PublishRepository.PostOutcome.Cancelled
        }

        // After initWith, every exit path calls repository.reset().
        val repository = DraftRepository.create()
        repository.initWith(socialProfile, draft)
        // There is no builder for this profile type, so the outcome is Loading after the reset.
        val builder = PostRequestBuilder.pick(socialProfile.profileType, repository)
            ?: run {
                repository.reset()
                return PublishRepository.PostOutcome.Loading
            }
        // The new time and the media rebuilt from the cached draft go into the request.
        builder.setScheduleTime(scheduledTime)
            .setPostMediaItems(ScheduleMedia.Factory.create(draft))

        val request =
            remoteDataSource.updatePostSchedule(postId, builder.create())

        repository.reset()
        return request.toEditResult()
            .also {
                // Only a success updates the cache and analytics. On errors the cached post stays
                // unchanged.
                if (it is PublishRepository.PostOutcome.Success) {
                    localDataSource.savePost(it.post)
                    logScheduleChange(draft, it, socialProfile)
                }
            }
    }

    /**
     * Writes to the cache only; nothing is sent remotely.
     */
    override suspend fun updatePost(socialProfile: SocialProfile, post: Publishable) {
        localDataSource.savePost(post)
    }

    private fun toPostDomainModel(publishable: Publishable): Post{
        // Picks the domain mapper by postType string. Both Instagram types use the Instagram
        // mapper, and any other type throws.
        return when(publishable.postType) {
            PostType.INSTAGRAM.toString() -> publishable.asInstagramDomainModel()
            PostType.INSTAGRAM_REEL.toString() -> publishable.asInstagramDomainModel()
            PostType.FACEBOOK.toString() -> publishable.asFacebookDomainModel()
            PostType.PINTEREST.toString() -> publishable.asPinterestDomainModel()
            PostType.LINKEDIN.toString() -> publishable.asLinkedinDomainModel()
            PostType.TWITTER.toString() -> publishable.asTwitterDomainModel()
            PostType.TIKTOK.toString() -> publishable.asTikTokDomainModel()
            else -> throw IllegalArgumentException("Post Type:${publishable.postType}, is invalid.")
        }
    }

    /**
     * Compares the pre-edit cached draft with the server-returned post. The locals shadow the
     * parameters after mapping.
     */
    private fun logScheduleChange(oldPost: Publishable, newPost: PublishRepository.PostOutcome.Success, socialProfile: SocialProfile) {
        try {
            val oldPost = toPostDomainModel(oldPost)
            val newPost = toPostDomainModel(newPost.post)
            analytics.trackPostEdited(
                socialProfile.id,
                oldPost,
                newPost,
                socialProfile,
                true,
                false
            ).send()
        } catch (ex: IllegalArgumentException) {
            // Only mapping failures are caught here, so an unknown post type does not change the
            // schedule outcome.
            ExceptionHelper.log(ex)
        }
    }

    /**
     * A Success whose publishable is null is turned into a RemoteError wrapping LaterUnknownError.
     */
    private fun RemoteDataSource.RemoteResult<PostItemResponse>.toEditResult() = when (this) {
        is RemoteDataSource.RemoteResult.Success -> value.publishable?.let {
            PublishRepository.PostOutcome.Success(
                it
            )
        }
            ?: PublishRepository.PostOutcome.RemoteError(
                LaterUnknownError(
                    Exception("Post not found in response")
                )
            )
        is RemoteDataSource.RemoteResult.Error -> PublishRepository.PostOutcome.RemoteError(exception)
    }

    private suspend fun fetchPostsFromApi(
        socialProfileId: Int,
        startTime: Long,
        endTime: Long,
        versionType: String
    ): PublishRepository.Outcome<PostsDataPage> {
        // A remote Error returns immediately, so nothing is saved. A null post list becomes an
        // empty page.
        return when (val remote = remoteDataSource.fetchPosts(socialProfileId, startTime, endTime, versionType)) {
        is RemoteDataSource.RemoteResult.Success ->
            remote.value.posts
                ?.sortedWith(PostedOrScheduledTimeComparator())
                ?: emptyList()
        is RemoteDataSource.RemoteResult.Error -> return Outcome.RemoteError(remote.exception)
    }.let {
        // The refreshedTime stamp is what observeVersions later compares against CACHE_EXPIRY.
        PostsDataPage(
            startTime,
            endTime,
            refreshedTime = timeProvider.getCurrentTimeMillis(),
            posts = it
        )
    }.also {
        // The page is cached before it is emitted, so the next observation of this range can hit
        // the cache.
        localDataSource.savePage(it)
    }.let { Outcome.Success(it) }
    }

    companion object {
        /**
         * 60,000 ms, that is 60 seconds.
         */
        private const val CACHE_EXPIRY = 60000L
    }
}
