/*
 * Presents one social profile's posts: loadPosts runs a source on a new thread and takes its
 * single result on the main thread. It then sorts the scheduled posts by scheduled time and wraps
 * them, with the posted and draft posts, into a MultiSectionPostListAdapter published through
 * combinedPosts. The profile comes from the account repository's active profiles, matched by the
 * assisted socialProfileId, and must be present when a result arrives. The loading flag turns true
 * at each load and false on success or error. Subscriptions share one container that onCleared
 * disposes, and the nested factory builds instances through assisted injection.
 */
package app.posts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.posts.PublishablePostsViewModel.PostsListType
import app.postlist.MultiSectionPostListAdapter
import app.postlist.PostListAdapter
import app.utils.Event
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.api.errorresume.ErrorResumeFunction
import com.ralbelia.android.core.comparators.ComparatorHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.CombinePostedScheduledInterface
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.scheduler.RxScheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.Observable
import java.util.NoSuchElementException

class SocialProfilePostsViewModel @AssistedInject constructor(
    private val accountRepo: AccountInfoRepository,
    @Assisted private val socialProfileId: Int,
    private val rxScheduler: RxScheduler
) : BaseSocialProfileViewModel() {

  private var disposables: io.reactivex.disposables.CompositeDisposable? = null
  /**
   * Starts true, so observers see loading before the first loadPosts call.
   */
  private val loadingStateData: MutableLiveData<Boolean> = MutableLiveData(true)
  private val postsListTypeData: MutableLiveData<PostsListType> = MutableLiveData()
  private val combinedPostsData: MutableLiveData<PostListAdapter> = MutableLiveData()
  val combinedPosts: LiveData<PostListAdapter> = combinedPostsData
  val loadingState: LiveData<Boolean> = loadingStateData
  private val postsListType: LiveData<PostsListType> = postsListTypeData
  val manualPostEventData = MutableLiveData<Event<Publishable>>()
  /**
   * Recomputed from the repository's active profile list; holds null when that list is null or
   * lacks socialProfileId.
   */
  val socialProfile: LiveData<SocialProfile?> = accountRepo.activeSocialProfiles.map { findProfile(it) }

  private fun createCallback() : DisposableSingleObserver<CombinePostedScheduledInterface> {
    return object : DisposableSingleObserver<CombinePostedScheduledInterface>() {
      override fun onSuccess(response: CombinePostedScheduledInterface) {
        // Sorting happens before the adapter is built, so the scheduled section is ordered by
        // scheduled time.
        response.scheduledResponseBody.initPostsWithSort(ComparatorHelper.POST_LIST_BY_SCHEDULED_TIME)
        updateCombinedPosts(response)
        setLoading(false)
      }

      override fun onError(e: Throwable) {
        // Once disposed, an error leaves the loading flag as it is.
        if (isDisposed) return
        setLoading(false)
      }
    }
  }

  // Reuses the current disposable container unless it is missing or already disposed.
  private fun getDisposables(): io.reactivex.disposables.CompositeDisposable =
    if (disposables == null || disposables!!.isDisposed) io.reactivex.disposables.CompositeDisposable().also {
      disposables = it
    } else disposables!!


  private fun findProfile(activeProfiles: List<SocialProfile>?): SocialProfile? {
    if (activeProfiles == null) return null
    val profile = activeProfiles.find { sp -> sp.id == socialProfileId }
    if (profile == null) {
      val profileIds = activeProfiles.joinToString(",") { it.id.toString() }
      val warnMsg = "Can not find profile with id $socialProfileId, list contains $profileIds"
      // Logged but not thrown; for id 5 against profiles 3 and 7 the message ends with "list
      // contains 3,7", and null is returned.
      timber.log.Timber.e(NoSuchElementException(warnMsg))
    }
    return profile
  }

  private fun updateCombinedPosts(cpsi: CombinePostedScheduledInterface) {
    // Without a current profile the response is dropped and combinedPosts keeps its previous
    // adapter, while the callback still clears loading.
    val sp = socialProfile.value ?: return
    val postedResponseBody = cpsi.postedResponseBody
    val scheduledResponseBody = cpsi.scheduledResponseBody
    val draftPostsResponseBody = cpsi.draftPostsResponseBody
    // An unset list type falls back to SCHEDULED; the type is read only here, so setPostsListType
    // takes effect on the next load.
    val listType = postsListType.value ?: PostsListType.SCHEDULED
    val postListAdapter = MultiSectionPostListAdapter(
        scheduledResponseBody,
        postedResponseBody,
        draftPostsResponseBody,
        sp,
        listType
    )
    combinedPostsData.value = postListAdapter
  }

  /**
   * Logs a NullPointerException carrying the caller's message when the profile is missing, but
   * returns null instead of throwing.
   */
  override fun guardSocialProfile(warnOnNull: String): SocialProfile? {
    val socialProfile = this.socialProfile.value
    if (socialProfile == null) {
      val exception = NullPointerException(warnOnNull)
      timber.log.Timber.e(exception)
    }
    return socialProfile
  }

  fun loadPosts(observable: Observable<CombinePostedScheduledInterface>) {
    setLoading(true)
    // singleOrError fails unless the source, after ErrorResumeFunction, emits exactly one item,
    // and that failure reaches onError.
    getDisposables()
      .add(
        observable
          .subscribeOn(rxScheduler.newThread)
          .observeOn(rxScheduler.mainThread)
          .onErrorResumeNext(ErrorResumeFunction())
          .singleOrError()
          .subscribeWith(createCallback())
      )
  }

  /**
   * Exposes the same object as manualPostEventData, typed read-only.
   */
  fun getManualPostEvent() = manualPostEventData as LiveData<Event<Publishable>>


  fun getPostsListType(): LiveData<PostsListType> = postsListType


  fun postManualPost(post: Publishable) {
    manualPostEventData.value = Event(post)
  }
  fun setPostsListType(type: PostsListType) {
    this.postsListTypeData.value = type
  }

  fun setLoading(isLoading: Boolean) {
    // postValue lets any thread set the flag; several posts before the main thread runs keep only
    // the last.
    loadingStateData.postValue(isLoading)
  }

  override fun onCleared() {
    getDisposables().dispose()
    super.onCleared()
  }

  fun updateSocialProfile(updated: SocialProfile) {
    accountRepo.socialProfileUpdated(updated)
  }

  @dagger.assisted.AssistedFactory interface AssistedFactory {
      fun create(socialProfileId: Int): SocialProfilePostsViewModel
  }

  companion object {

      fun createFactory(assistedFactory: AssistedFactory, socialProfileId: Int): ViewModelProvider.Factory {
          return AssistedViewModelFactory(assistedFactory, socialProfileId)
      }

      @Suppress("UNCHECKED_CAST")
      private class AssistedViewModelFactory(
          private val assistedFactory: AssistedFactory,
          private val socialProfileId: Int
      ) : ViewModelProvider.Factory {
          /**
           * modelClass is ignored, so the cast assumes the caller asks for
           * SocialProfilePostsViewModel.
           */
          override fun <T: ViewModel> create(modelClass: Class<T>): T {
              return assistedFactory.create(socialProfileId) as T
          }
      }

  }

}
