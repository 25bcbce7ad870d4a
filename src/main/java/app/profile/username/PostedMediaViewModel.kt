/*
 * Backs a screen for already-posted media, mainly the editing and saving of its single link URL.
 * UiState holds LiveData for the original and edited URL, the button label, editability and
 * loading flags. Events carries one-off UI actions and save results. A save starts at
 * onUpdateLinkinbioUrlClicked: it compares the original and edited URL to choose a create, update
 * or delete API call, keeps the returned post in currentLinkinbioPost and copies the edited URL
 * into the original one. Then it posts a result, sends analytics and, on completion, restores the
 * loading flags.
 */
package app.profile.username

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFactory
import com.ralbelia.android.core.extension_functions.hasMultipleLinks
import com.ralbelia.android.core.extension_functions.wrapped
import com.ralbelia.android.core.network.legacy.network.services.api.LinkinbioApi
import com.ralbelia.android.core.raws.linkinbio.LinkinbioPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.viewposted.PostedMedia
import retrofit2.HttpException

class PostedMediaViewModel(
  app: Application,
  val postedMedia: PostedMedia,
  private val linkinbioApi: LinkinbioApi
) : AndroidViewModel(app) {
  sealed class Action {
    data class VideoClicked(val videoUrl: String) : Action()

    data class ModifyLinkinbioButtonClicked(val linkinbioUrl: String?): Action()

    data class FirstCommentCopyClicked(val firstComment: String): Action()

    object NoOp : Action()
  }

  sealed class SaveResult {
    object SavedSuccessfully : SaveResult()

    data class SavedUnsuccessfully(val reason: String? = null) : SaveResult()
  }

  /**
   * buttonLabelRes and canEdit are computed once, from postedMedia.linkinbioPost, when the view
   * model is built. Later saves leave the label as it was, and only setLoadingState changes
   * canEdit.
   */
  inner class UiState {
    val initialUrl = MutableLiveData<String?>()
    val updatedUrl = MutableLiveData<String?>()
    val buttonLabelRes = MutableLiveData(buttonLabelRes())
    val canEdit = MutableLiveData(isLinkEditable())
    val loading = MutableLiveData(true)
    val notLoading = MutableLiveData(false)
  }

  inner class Events {
    val actions = MutableLiveData<Action>()
    val results = MutableLiveData<SaveResult>()
  }

  val events = Events()
  val state = UiState()

  /**
   * Each successful save replaces this with the created or updated post, or with null after a
   * delete, so the next update or delete targets the latest saved post.
   */
  private var currentLinkinbioPost: LinkinbioPost? = postedMedia.linkinbioPost

  /**
   * Branches are tried in order. Example: a media ID with a post whose linkUrl is empty matches
   * none of the three and yields R.string.empty_string.
   */
  private fun buttonLabelRes(): Int {
    return when {
      postedMedia.hasInstagramMediaId()
              && postedMedia.linkinbioPost == null -> {
        // Has a media ID but no Linkinbio post.
        R.string.add_url
      }
      postedMedia.hasInstagramMediaId()
              && !postedMedia.linkinbioPost?.linkUrl.isNullOrEmpty() -> {
        // Both a URL and a media ID exist.
        R.string.update_url
      }
      !postedMedia.hasInstagramMediaId()
              && !postedMedia.linkinbioPost?.linkUrl.isNullOrEmpty() -> {
        // Has a link URL but no media ID.
        R.string.remove_url
      }
      else -> {
        R.string.empty_string
      }
    }
  }

  /**
   * A null profileType becomes "" and fails the case-insensitive match. The multiple-links check
   * runs before the media ID check, so media with an ID but several links is still not editable.
   */
  private fun isLinkEditable(): Boolean {
    val typeIsInstagram = postedMedia.profileType
      .orEmpty()
      .lowercase() == "Instagram".lowercase()
    if (!typeIsInstagram) {
      // Not Instagram.
      return false
    }
    val hasMultipleLinks = postedMedia.linkinbioPost?.hasMultipleLinks() ?: false
    if (hasMultipleLinks) {
      // Multiple links can't be edited here.
      return false
    }
    if (postedMedia.hasInstagramMediaId()) {
      // Has an Instagram media id.
      return true
    }

    val hasLinkinbioUrl = !postedMedia.linkinbioPost?.linkUrl.isNullOrEmpty()
    return when {
      hasLinkinbioUrl -> {
        // Has a Linkinbio link, so the link can be edited.
        true
      }
      else -> {
        // No media ID and no link, so no editing possible.
        false
      }
    }
  }

  /**
   * Handles request to create, update or delete a Linkinbio link, based on the linked states.
   */
  private suspend fun modifyLinkinbioPost(
    linkinbioPost: LinkinbioPost?,
    initialUrl: String?,
    updatedUrl: String?
  ): LinkinbioPost? {
    // Null and empty URLs are treated alike. Example: initial "a" and updated "" gives a delete.
    // If both are empty this throws, and runCatching turns that into SavedUnsuccessfully with no
    // reason.
    return when {
      initialUrl.isNullOrEmpty() && !updatedUrl.isNullOrEmpty() -> {
        // Creating a linkinbio post (no link before, a link after the change)
        createLinkinbioPost(updatedUrl)
      }
      !initialUrl.isNullOrEmpty() && !updatedUrl.isNullOrEmpty() -> {
        // Updating a linkinbio post (a link exists both before and after the change)
        updateLinkinbioPost(linkinbioPost, updatedUrl)
      }
      !initialUrl.isNullOrEmpty() && updatedUrl.isNullOrEmpty() -> {
        // Deleting a linkinbio post (a link exists before but not after the change)
        deleteLinkinbioPost(linkinbioPost)
      }
      else -> {
        throw Exception("unhandled linkinbio state")
      }
    }
  }

  /**
   * Handles creating a Linkinbio link for this postedMedia.
   */
  private suspend fun createLinkinbioPost(
    linkUrl: String?
  ): LinkinbioPost? {
    // Each missing field throws IllegalStateException before any network call. The caller's
    // runCatching reports this as a failure with no reason. The processing URL comes only from the
    // first source entry.
    val nonNullLinkUrl = linkUrl ?: throw IllegalStateException(
      "missing link url")
    val processingUrl = postedMedia.sourceList.firstOrNull()?.url ?: throw IllegalStateException(
      "missing processing url")
    val instagramMediaId = postedMedia.instagramMediaId
      ?: throw IllegalStateException("missing instagram media id")
    val postedTime = postedMedia.postedTime ?: throw IllegalStateException(
      "missing posted time")
    val createLinkinbioPostResult = LinkinbioPost.Builder.create(
      linkUrl = nonNullLinkUrl,
      processingUrl = processingUrl,
      caption = postedMedia.caption,
      postedTime = postedTime,
      mediaId = instagramMediaId,
      mediaType = postedMedia.mediaType,
      gramId = postedMedia.id,
      instagramProfileId = postedMedia.socialProfileId
    ).wrapped()
    // The first destructured component of the API response is returned as the new current post.
    val (createdPost) = linkinbioApi.createLinkinbioPost(createLinkinbioPostResult)
    return createdPost
  }

  /**
   * Handles deleting a linkinbio link.
   */
  private suspend fun deleteLinkinbioPost(
    linkinbioPost: LinkinbioPost?
  ): LinkinbioPost? {
    // Throws if there is no current post, for example when initialUrl was set but
    // currentLinkinbioPost is null. Returning null clears the current post in the caller.
    val linkinbioPostNotNull = checkNotNull(linkinbioPost)
    linkinbioApi.deleteLinkinbioPost(linkinbioPostNotNull.id)
    return null
  }

  /**
   * Handles updating a linkinbio link with a new destination URL.
   */
  private suspend fun updateLinkinbioPost(
    linkinbioPost: LinkinbioPost?,
    linkUrl: String?
  ): LinkinbioPost? {
    // copy keeps every field of the current post except linkUrl.
    val (updatedPost) = linkinbioApi.updateLinkinbioPost(
      checkNotNull(linkinbioPost)
        .copy(linkUrl = linkUrl)
    )
    return updatedPost
  }

  /**
   * Analytics events.
   */
  private fun sendLinkinbioUpdate(
    linkinbioUrl: String?,
    profileType: String?
  ) {
    // No event is sent after a delete that leaves updatedUrl null. An empty string still passes
    // this check.
    if (linkinbioUrl == null || profileType == null) {
      return
    }
    val analyticsFactory = AnalyticsFactory
    val analytics = analyticsFactory.createAnalytics(
      getApplication<Application>().applicationContext
    )
    val eventFactory = analyticsFactory.createEventFactory(analytics)
    eventFactory.trackLinkShared(
      url = linkinbioUrl,
      pastPost = true,
      socialPlatform = profileType
    )
      .send()
  }

  private fun handleError(throwable: Throwable) {
    // Errors that are not HTTP errors, such as the IllegalStateExceptions above, give a null code
    // and fall to the reason-less result.
    val code = (throwable as? HttpException)?.code()
    events.results.postValue(
      when (code) {
        400 -> {
          // Bad Request
          SaveResult.SavedUnsuccessfully(reason = "Bad Request")
        }
        422 -> {
          // Unprocessable Entity
          SaveResult.SavedUnsuccessfully(reason = "Unprocessable Entity")
        }
        else -> {
          SaveResult.SavedUnsuccessfully()
        }
      }
    )
  }

  private fun onSaveSucceeded() {
    // postValue is used because this runs on the IO dispatcher. initialUrl now matches the saved
    // URL, so the next save compares against it.
    state.initialUrl.postValue(state.updatedUrl.value)
    events.results.postValue(SaveResult.SavedSuccessfully)
  }

  private fun setLoadingState(shouldWaitToSave: Boolean) {
    // LiveData.value may only be set on the main thread, and this is also called from the
    // completion handler of an IO job.
    GlobalScope.launch(Dispatchers.Main) {
      // While a save runs, notLoading is true and canEdit false. Completion passes false and
      // reverses both.
      state.notLoading.value = shouldWaitToSave
      state.canEdit.value = !shouldWaitToSave
    }
  }

  /**
   * Returns the Job so callers can join or cancel it. The URLs are read from LiveData inside the
   * IO coroutine, so they reflect their values when the coroutine starts.
   */
  fun onUpdateLinkinbioUrlClicked(): Job {
    setLoadingState(shouldWaitToSave = true)
    return GlobalScope.launch(Dispatchers.IO) {
      runCatching {
        modifyLinkinbioPost(
          linkinbioPost = currentLinkinbioPost,
          initialUrl = state.initialUrl.value,
          updatedUrl = state.updatedUrl.value
        )
      }.onSuccess { savedPost ->
        currentLinkinbioPost = savedPost
        onSaveSucceeded()
        // Runs after onSaveSucceeded, but updatedUrl itself is not changed there, so this reads
        // the URL that was just saved.
        sendLinkinbioUpdate(
          linkinbioUrl = state.updatedUrl.value,
          profileType = postedMedia.profileType
        )
      }.onFailure { error ->
        handleError(error)
      }
    }.apply {
      // Runs on success, failure and cancellation alike, so editing is re-enabled in every case.
      invokeOnCompletion {
        setLoadingState(shouldWaitToSave = false)
      }
    }
  }

  /*
   * Event handlers
   */

  fun onVideoClicked(videoUrl: String) {
    // The value setter must be called on the main thread, as in the other handlers below.
    events.actions.value = Action.VideoClicked(videoUrl)
  }

  fun onLinkinbioButtonClicked() {
    // Without a media ID, NoOp is still emitted, so observers receive an event on every click.
    events.actions.value = if (postedMedia.hasInstagramMediaId()) {
      Action.ModifyLinkinbioButtonClicked(state.updatedUrl.value)
    } else {
      Action.NoOp
    }
  }

  fun copyFirstComment() {
    // If there is no first comment, no action is emitted.
    postedMedia.firstComment?.let { comment ->
      events.actions.value = Action.FirstCommentCopyClicked(comment)
    }
  }

  class PostedMediaViewModelFactory(
    private val app: Application,
    private val postedMedia: PostedMedia,
    private val linkinbioApi: LinkinbioApi
  ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // The check also accepts supertypes such as ViewModel. The cast to T is unchecked.
      val isAssignable = modelClass.isAssignableFrom(PostedMediaViewModel::class.java)
      return if (isAssignable) {
        PostedMediaViewModel(app, postedMedia, linkinbioApi) as T
      } else {
        throw IllegalArgumentException("Unsupported view model class, $modelClass")
      }
    }
  }
}
