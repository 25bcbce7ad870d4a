/*
 * Backs the screen for a single media item: the item arrives under the saved-state key "media" and
 * is held in a LiveData that setMedia can replace. deleteMedia sends a delete request and reports
 * loading, the deleted item or the error through separate LiveData pairs. prepareDraft hands the
 * item and its caption to the draft repository and, the first time, marks onboarding shown and
 * sends an analytics event. Account data is read from the account repository at construction, and
 * Rx subscriptions are collected and disposed on clear.
 */
package me.draviza.latergramme.mvvm.media.itemview.vm

import android.os.Bundle
import android.os.Parcelable
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.work.WorkManager
import app.analytics.AnalyticsEventFactory
import app.analytics.events.StartedSchedulingPostFromPathEvent
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.api.errorresume.SingleErrorResumeFunction
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.android.core.services.media.MediaRequestManager
import com.ralbelia.android.core.utils.distinct
import io.reactivex.observers.DisposableSingleObserver
import app.utils.asLiveData
import logging.AppLogger
import me.draviza.latergramme.service.BulkLabelMediaServiceWorker
import media.navigation.BaseAsyncViewModel
import onboarding.OnBoardingPrefs
import org.parceler.Parcels
import io.reactivex.disposables.CompositeDisposable

class DefaultViewMediaItemVM(
  accountRepo: AccountInfoRepository, postDraftRepo: DraftRepository,
  savedStateHandle: SavedStateHandle, requestManager: MediaRequestManager,
  onBoardingPrefs: OnBoardingPrefs, private val analyticsFactory: AnalyticsEventFactory,
  private val workManager: WorkManager
) : BaseAsyncViewModel() {
  private val draftRepository: DraftRepository
  private val requestManager: MediaRequestManager
  private val onBoardingPrefs: OnBoardingPrefs
  private val initialMedia: Media
  private val mediaErrorLiveData: MutableLiveData<Throwable?> = MutableLiveData()
  private val mediaDeletedLiveData: MutableLiveData<Media?> = MutableLiveData()
  private val mediaLiveData: MutableLiveData<Media?> = MutableLiveData()
  private val loadingLiveData: MutableLiveData<Boolean?> = MutableLiveData()
  val activeGroup: LiveData<Group?>
  val activeUser: LiveData<User?>
  private val activeAccount: LiveData<Account?>
  private val socialProfiles: LiveData<List<SocialProfile>>
  /**
   * Read once in init, so trackMediaAction uses the value the repository returned at construction.
   */
  private val currentSocialProfile: SocialProfile?

  /**
   * Should we show the on boarding
   */
  val onBoardingNeeded: LiveData<Boolean> =
    Transformations.map(onBoardingPrefs.onBoardingShown().asLiveData().distinct(),
      InvertBooleanFunction())
  /**
   * Created lazily by getDisposables and null until the first delete.
   */
  private var disposables: CompositeDisposable? = null
  /**
   * Sends the event only when the active user's id and email and the media type are all present;
   * any missing value skips it silently.
   */
  private fun trackMediaViewed() {
    val userId = if (activeUser.value == null) null else activeUser.value!!.id
    if (userId == null) return
    val mediaType = if (mediaMutable.value == null) null else mediaMutable.value!!.mediaType
    if (mediaType == null) return
    val address = if (activeUser.value == null) null else activeUser.value!!.email
    if (address == null) return
    analyticsFactory.trackSignupType(userId, mediaType, address)
      .send()
  }

  val loadingMutable: MutableLiveData<Boolean?>
    get() = loadingLiveData
  val loadingState: LiveData<Boolean?>
    get() = loadingMutable
  val mediaMutable: MutableLiveData<Media?>
    get() = mediaLiveData
  val media: LiveData<Media?>
    get() = mediaMutable
  val mediaDeletedMutable: MutableLiveData<Media?>
    get() = mediaDeletedLiveData
  val mediaDeleted: LiveData<Media?>
    get() = mediaDeletedMutable
  val mediaErrorMutable: MutableLiveData<Throwable?>
    get() = mediaErrorLiveData
  val mediaError: LiveData<Throwable?>
    get() = mediaErrorMutable
  val currentMedia: Media?
    get() = mediaMutable.value

  private fun getDisposables(): CompositeDisposable {
    // A disposed CompositeDisposable disposes anything added to it at once, so a disposed one is
    // replaced with a fresh container.
    if (disposables == null || disposables!!.isDisposed()) {
      disposables = null
    }
    if (disposables == null) {
      disposables = CompositeDisposable()
    }
    return disposables!!
  }

  private val deleteObserver: DisposableSingleObserver<MediaItemResponse>
    /**
     * The getter builds a new observer on each access, since a DisposableSingleObserver can be
     * subscribed only once and each deleteMedia call needs its own.
     */
    private get() = object : DisposableSingleObserver<MediaItemResponse>() {
      override fun onSuccess(response: MediaItemResponse) {
        loadingMutable.value = false
        val media = response.media
        if (media != null) {
          // A response without media only clears loading; mediaDeleted is not updated.
          mediaDeletedMutable.value = media
        }
      }

      override fun onError(e: Throwable) {
        mediaErrorMutable.value = e
        loadingMutable.value = false
      }
    }

  private fun markOnBoardingShown() {
    val shown = onBoardingPrefs.onBoardingShown().get()
    // Example: with the flag unset or false, it becomes true and the view is tracked; any later
    // call finds true and does nothing.
    if (shown == null || !shown) {
      onBoardingPrefs.onBoardingShown().set(true)
      trackMediaViewed()
    }
  }

  fun deleteMedia() {
    loadingMutable.value = true
    // Clears a previous error before the request so observers do not see a stale failure while
    // loading.
    mediaErrorMutable.value = null
    val mediaId = if (mediaMutable.value == null) null else mediaMutable.value!!.id
    if (mediaId == null) {
      AppLogger.logException(NullPointerException("Media id can not be null"))
      loadingMutable.value = false
      return
    }
    val disposable = requestManager.delete(mediaId)
      .onErrorResumeNext(SingleErrorResumeFunction())
      .subscribeWith(deleteObserver)
    getDisposables().add(disposable)
  }

  /**
   * Returns false without touching the draft when no media is set; otherwise the draft gets this
   * item and its caption, with a null caption stored as empty.
   */
  fun prepareDraft(): Boolean {
    val media = currentMedia
    if (media == null) {
      AppLogger.logException(NullPointerException("Media can not be null"))
      return false
    }
    draftRepository.setScheduledItems(listOf(media))
    val caption = media.defaultCaption
    draftRepository.setCaption(if (caption == null) "" else caption)
    // Mark on boarding item shown
    markOnBoardingShown()
    return true
  }

  fun enqueueBulkLabelWork(bundle: Bundle) {
    val request = BulkLabelMediaServiceWorker.createRequest(bundle)
    workManager.enqueue(request)
  }

  fun trackMediaAction() {
    val userId = if (activeUser.value == null) null else activeUser.value!!.id
    if (userId == null) return
    val mediaType = if (mediaMutable.value == null) null else mediaMutable.value!!.mediaType
    if (mediaType == null) return
    val address = if (activeUser.value == null) null else activeUser.value!!.email
    if (address == null) return
    // Unlike trackMediaViewed, this also needs a social profile, and uses the one captured at
    // construction.
    val socialProfile = currentSocialProfile ?: return
    analyticsFactory.trackPostTypeSelected(mediaType, userId, socialProfile, address,
      StartedSchedulingPostFromPathEvent.SchedulingPath.MEDIA)
      .send()
  }

  /**
   * Later deleteMedia, prepareDraft and tracking calls all act on the media set here.
   */
  fun setMedia(newMedia: Media) {
    mediaMutable.value = newMedia
  }

  override fun onCleared() {
    // Disposing pending subscriptions keeps delete callbacks from updating LiveData after the
    // ViewModel is cleared.
    disposables?.dispose()
    super.onCleared()
  }

  /**
   * Inverts the on boarding shown flag
   */
  private class InvertBooleanFunction : Function<Boolean, Boolean> {
    override fun apply(input: Boolean): Boolean {
      return !input
    }
  }

  /**
   * Kotlin runs initializers in declaration order, so this block runs after the LiveData fields
   * above exist; the unwrapped media becomes the first value of media.
   */
  init {
    initialMedia = Parcels.unwrap(savedStateHandle.get<Parcelable>("media"))
    activeGroup = accountRepo.activeGroup
    activeUser = accountRepo.activeUser
    activeAccount = accountRepo.activeAccount
    socialProfiles = accountRepo.activeSocialProfiles
    currentSocialProfile = accountRepo.currentSocialProfile
    draftRepository = postDraftRepo
    this.requestManager = requestManager
    this.onBoardingPrefs = onBoardingPrefs
    mediaMutable.value = initialMedia
  }
}
