/*
 * Holds the state for refreshing a Facebook connection on the social profile whose id and name
 * arrive through SavedStateHandle. FacebookLoginCallback turns Facebook login results into the
 * loading and permissions values. fetchFacebookUserInfo runs a Graph request, and the parsed user
 * is published in userInfo. refreshFbToken sends the current token to the repository, then either
 * updates the account info and sets tokenRefreshed or publishes an error. Both requests need a
 * current Facebook AccessToken and silently do nothing without one.
 */
package me.draviza.latergramme.socialProfiles.instagram.refreshConnection

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.facebook.FacebookUserInfo
import com.ralbelia.android.core.facebook.GraphRequestBuilder
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RefreshFacebookConnectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val socialProfileRepository: SocialProfileRepository,
    private val accountInfoRepository: AccountInfoRepository
) : ViewModel() {

    /**
     * A missing id falls back to 0, and that 0 is sent to the repository unchanged.
     */
    private val socialProfileId = savedStateHandle.get<Long>("social_profile_id") ?: 0
    val socialProfileName = savedStateHandle.get<String>("social_profile_name") ?: ""
    /**
     * Created once per view model, so it survives configuration changes; login results reach
     * FacebookLoginCallback only if they are delivered through this manager.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    // Loading
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    // Facebook Connection
    private val _permissions = MutableLiveData<Boolean?>()
    /**
     * Null means no pending answer; clearPermissions resets it to null after an answer has been
     * handled.
     */
    val permissions: LiveData<Boolean?> = _permissions

    private val _tokenRefreshed = MutableLiveData<Boolean>()
    val tokenRefreshed: LiveData<Boolean> = _tokenRefreshed

    private val _error = MutableLiveData<RemoteError>()
    val error: LiveData<RemoteError> = _error

    // Facebook User
    private val _userInfo = MutableLiveData<FacebookUserInfo>()
    val userInfo: LiveData<FacebookUserInfo> = _userInfo

    /**
     * This method never sets loading to true; it only clears it when the result arrives.
     */
    fun refreshFbToken() {
        viewModelScope.launch {
            val token = AccessToken.getCurrentAccessToken() ?: return@launch
            // A Loading result leaves every value unchanged.
            when (val result = socialProfileRepository.refreshFacebookToken(socialProfileId, token.token)) {
                is RepositoryRemoteResult.Success -> {
                    _loading.value = false
                    // The account repository is updated before tokenRefreshed fires, so observers
                    // reacting to the flag see the updated profile.
                    accountInfoRepository.socialProfileUpdated(result.value.toLegacyModel())
                    _tokenRefreshed.value = true
                }
                is RepositoryRemoteResult.Error -> {
                    _error.value = result.remoteError
                    _loading.value = false
                    _tokenRefreshed.value = false
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    fun fetchFacebookUserInfo() {
        // With no token, or an empty token string, the method returns without touching loading.
        val token = AccessToken.getCurrentAccessToken() ?: return
        if (token.token.isNotEmpty()) {
            _loading.value = true
            // The path is the user id with a leading slash; for example, user id 123 gives /123.
            val path = "/" + token.userId
            val params = Bundle()
            params.putString("fields", "id, name, short_name, picture, email")
            // An inner class, so its callback writes to this view model's LiveData.
            val callback = GraphRequestCallback()
            GraphRequestBuilder.instance()
                    .create(token, path, params, HttpMethod.GET, callback)
                    .executeAsync()
        }
    }

    fun clearPermissions() {
        _permissions.value = null
    }

    inner class GraphRequestCallback : GraphRequest.Callback {
        override fun onCompleted(response: GraphResponse) {
            // Loading is cleared on every completion; a response without a raw body leaves
            // userInfo unchanged.
            _loading.value = false
            response.rawResponse?.let { rawResponse ->
                val userInfo = Gson().fromJson(rawResponse, FacebookUserInfo::class.java)
                _userInfo.value = userInfo
            }
        }
    }

    /**
     * An inner class, so the login outcomes update this view model's loading and permissions
     * values.
     */
    inner class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // Loading stays true here until a later request's result clears it, unless
            // permissions are not granted.
            _loading.value = true

            val token = result?.accessToken ?: run {
                _loading.value = false
                _permissions.value = false
                return
            }
            // All requested permissions were granted when none were declined
            val declinedPermissions = token.declinedPermissions.orEmpty()

            // For example, declined permissions of ["email"] set both values to false; an empty
            // set sets both to true, leaving loading on for the next request.
            _loading.value = declinedPermissions.isEmpty()
            _permissions.value = declinedPermissions.isEmpty()
        }

        override fun onCancel() {
            // Cancelling only stops loading and leaves permissions as they were.
            _loading.value = false
        }

        override fun onError(error: FacebookException) {
            // A login error is reported the same way as permissions not granted.
            _loading.value = false
            _permissions.value = false
        }
    }
}
