/*
 * Declares the suspend contract for a social profile's posts: observing versions in a time range,
 * reading, updating and scheduling a post, and fetching the account. Results come wrapped in
 * sealed outcome types, with network failures carried as a LaterNetworkException.
 */
package calendar

import com.ralbelia.android.core.api.errorresume.LaterNetworkException
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import kotlinx.coroutines.flow.Flow

interface PublishRepository {
  suspend fun observeVersions(
    socialProfileId: Int,
    startTime: Long,
    endTime: Long,
    versionType: String
  ): Flow<Outcome<PostsDataPage>>

  suspend fun getPost(socialProfile: SocialProfile, postId: Int): Publishable?

  suspend fun updatePost(socialProfile: SocialProfile, post: Publishable)

  suspend fun schedulePost(
    socialProfile: SocialProfile,
    postId: Int,
    scheduledTime: Long,
    account: Account
  ): PostOutcome

  suspend fun fetchAccount()

  /**
   * The covariant out T lets Idle, Loading and RemoteError, typed Outcome<Nothing>, stand for any
   * Outcome<T>.
   */
  sealed class Outcome<out T> {
    object Idle : Outcome<Nothing>()
    object Loading : Outcome<Nothing>()
    data class Success<out T>(val value: T) : Outcome<T>()
    data class RemoteError(val exception: LaterNetworkException) : Outcome<Nothing>()
  }

  /**
   * Unlike Outcome it is not generic, and it adds Cancelled and Skipped states.
   */
  sealed class PostOutcome {
    object Idle : PostOutcome()
    object Loading : PostOutcome()
    data class Success(val post: Publishable) : PostOutcome()
    object Cancelled : PostOutcome()
    object Skipped : PostOutcome()
    data class RemoteError(val exception: LaterNetworkException) : PostOutcome()
  }
}
