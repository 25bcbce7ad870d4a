/*
 * Searches places by text for one post's location, using the active user's stored Facebook token,
 * and exposes results and errors as LiveData. A Facebook login sends the new token to the account
 * service, stores the returned user and reruns the last search with it. A chosen location is
 * written to the post repository, then finish is set. Each new places search or token update
 * disposes the request before it, so only the latest one can post results, and onCleared disposes
 * the last.
 */
package app.locationsearch.vm

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.account.domain.AccountInfoService
import com.ralbelia.android.core.api.errorresume.SingleErrorResumeFunction
import com.ralbelia.android.core.graphapi.PlacesSearchResponse
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.network.legacy.network.responsemodels.UserResponseBody
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.sytaro.data.model.LocationTag
import com.ralbelia.android.core.sytaro.locationsearch.domain.PlacesSearchRequestManager
import com.ralbelia.android.core.sytaro.locationsearch.domain.PlacesSearchRequestParam
import com.ralbelia.socialintegration.FBLoginCanceledException
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.launch
import logging.AppLogger
import app.login.FacebookLogin
import app.login.LoginResult
import app.login.RequiredPermissions

class LocationSearchViewModel @AssistedInject constructor(
  @Assisted private val postLocalId: Long,
  private val postRepository: PostRepository,
  private val accountRepo: AccountInfoRepository,
  private val placesRequestManager: PlacesSearchRequestManager,
  private val accountRequestManager: AccountInfoService,
  private val loginModule: FacebookLogin
) : SearchViewModelBase() {

  /**
   * Holds the one request in flight, either a places search or a token update; replacing it
   * disposes the earlier one so its callbacks no longer fire.
   */
  private var disposable: Disposable? = null

  /**
   * The location currently stored for post postLocalId; distinctUntilChanged drops repeated equal
   * values, so observers fire only when it changes.
   */
  val locationData = postRepository.getInstagramLocation(postLocalId).asLiveData().distinctUntilChanged()

  val searchResults: MutableLiveData<List<LocationTag>> = MutableLiveData()
  /**
   * Null after a successful search, which clears an earlier error; otherwise carries a search,
   * token-update or login failure, including a cancelled login.
   */
  val error = MutableLiveData<Throwable?>()
  /**
   * Becomes true once setLocation has saved a location.
   */
  val finish = MutableLiveData(false)

  /**
   * Kept so the search can be repeated once login refreshes the token; while it is still null, a
   * token update runs no search.
   */
  private var lastSearchText: String? = null

  @AssistedFactory
  interface LocationSearchAssistedFactory {
    fun create(postLocalId: Long): LocationSearchViewModel
  }

  companion object {

    /**
     * Wraps the assisted factory so ViewModelProvider can build this view model with its post id;
     * the cast is unchecked, so callers must request LocationSearchViewModel.
     */
    fun create(assistedFactory: LocationSearchAssistedFactory, postLocalId: Long) = object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(postLocalId) as T
      }
    }

  }

  private fun buildSearchParam(searchText: String): PlacesSearchRequestParam {
    // Asks only for id, name and location; location is needed because results without one are
    // dropped.
    return PlacesSearchRequestParam.Builder(searchText).addField("id").addField("name").addField("location").build()
  }

  private fun createSearchObserver() = object : Observer<LoginResult> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    // A successful login hands the Facebook user id and token to updateFacebookToken.
    override fun onNext(loginResult: LoginResult) {
      updateFacebookToken(loginResult.userId, loginResult.token)
    }

    override fun onError(e: Throwable) {
      // A cancelled login is not logged, but it is still posted to error like any other failure.
      if (e !is FBLoginCanceledException) {
        AppLogger.logError(e)
      }
      error.postValue(e)
    }
  }

  private fun createPlacesObserver() = object : DisposableSingleObserver<PlacesSearchResponse>() {
    override fun onSuccess(placesSearchResponse: PlacesSearchResponse) {
      // Places with a null location are skipped; for example, three places where one lacks a
      // location give two tags.
      val resultList = placesSearchResponse.data.filter { it.location != null }
        .map { LocationTag.Factory.buildTag(it) }

      searchResults.postValue(resultList)
      error.postValue(null)
    }

    // A failed search empties the list instead of leaving older results on screen.
    override fun onError(e: Throwable) {
      searchResults.postValue(emptyList())
      error.postValue(e)
    }
  }

  private fun searchPlaces(searchText: String, user: User) {
    // The user's stored token is set on the request manager before every search.
    val token = user.facebookToken
    placesRequestManager.setAccessToken(token)
    val param = buildSearchParam(searchText)
    disposable?.dispose()
    disposable = placesRequestManager.search(param).subscribeWith(createPlacesObserver())
  }

  private fun updateFacebookToken(userId: String, token: String) {
    val user = accountRepo.activeUser.value
    if (user == null) {
      AppLogger.logNonFatal(RuntimeException("No user in account repo"))
      return
    }

    // A user without an id ends the update here, with nothing logged.
    val id = user.id?.toString() ?: return

    disposable?.dispose()
    disposable = accountRequestManager.updateUserFBToken(id, userId, token)
      .onErrorResumeNext(SingleErrorResumeFunction())
      .subscribeWith(object : DisposableSingleObserver<UserResponseBody>() {
        override fun onSuccess(userResponse: UserResponseBody) {
          val updatedUser = userResponse.user
          // Only a response that carries a user updates the account and reruns the last search
          // with that user's new token; a null user is ignored.
          if (updatedUser != null) {
            accountRepo.userUpdated(updatedUser)
            lastSearchText?.also { searchPlaces(it, updatedUser) }
          }
        }

        override fun onError(e: Throwable) {
          AppLogger.logError(e)
          error.postValue(e)
        }

      })
  }

  fun loginWithFacebook(activity: Activity) {
    // Logs out of any earlier session before a new login requesting publish permissions with an
    // empty list.
    loginModule.logOut()
    loginModule.logIn(activity, RequiredPermissions.PublishPermissions(listOf())).subscribe(createSearchObserver())

  }

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // Returns the login module's answer for this activity result.
    return loginModule.onActivityResult(requestCode, resultCode, data)
  }

  fun removeLocation() {
    viewModelScope.launch {
      // Passing null clears the post's stored location.
      postRepository.updateInstagramLocation(null, postLocalId)
    }
  }

  fun search(searchText: String) {
    val user = accountRepo.activeUser.value
    // Without an active user the search is dropped, logged as non-fatal, and lastSearchText keeps
    // its old value.
    if (user == null) {
      AppLogger.logNonFatal(RuntimeException("No user in account repo"))
      return
    }

    lastSearchText = searchText

    searchPlaces(searchText, user)
  }

  fun setLocation(location: InstagramPost.LocationData) {
    viewModelScope.launch {
      postRepository.updateInstagramLocation(location, postLocalId)
      // Set only after the repository update returns; value is used instead of postValue because
      // viewModelScope runs on the main dispatcher.
      finish.value = true
    }
  }

  override fun onCleared() {
    super.onCleared()
    disposable?.dispose()
  }
}
