/*
 * Backs a screen for one stored Facebook social profile, looked up by the id in the saved state,
 * and lets the user refresh its page token or remove it. fetchPages asks the Graph API for the
 * pages the user manages. PagesCallback picks the page whose id equals the loaded profile's uid
 * and hands that page's token to refreshSocialProfile, which writes it through the repository and
 * publishes the returned profile. fetchUserInfo and UserInfoCallback publish the user's basic
 * details in the same way, and LoginCallback turns a login outcome into permissionsMissing. All
 * these flows share the loading flag: each sets it to true when work starts and clears it when its
 * result arrives.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail

import app.analytics.AnalyticsEventFactory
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
import com.ralbelia.android.core.facebook.FbPageListResponse
import com.ralbelia.android.core.facebook.GraphRequestBuilder
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FacebookProfileDetailViewModel(
    private val socialProfileRepository: SocialProfileRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Public so the hosting screen can forward login results to it; it lives as long as this
     * ViewModel.
     */
    val callbackManager = CallbackManager.Factory.create()

    /**
     * Null means there is no outcome to act on; resetPermissionsState puts it back to null after
     * LoginCallback has set it.
     */
    private val mutablePermissionsMissing = MutableLiveData<Boolean?>()
    val permissionsMissing: LiveData<Boolean?> get() = mutablePermissionsMissing

    private val mutableUserInfo = MutableLiveData<FacebookUserInfo>()
    val userInfo: LiveData<FacebookUserInfo> get() = mutableUserInfo

    /**
     * If the key is missing, the id is 0, and the init block and every repository call use that 0.
     */
    private val socialProfileId: Long =
        savedStateHandle["social_profile_id"] ?: 0L

    private val isNewProfile: Boolean =
        savedStateHandle["is_social_profile_new"] ?: false

    private val mutableSocialProfile = MutableLiveData<SocialProfile>()
    val socialProfile: LiveData<SocialProfile> get() = mutableSocialProfile

    private val mutableRemoveError = MutableLiveData<RemoteError?>()
    val removeError: LiveData<RemoteError?> get() = mutableRemoveError

    private val mutableLoading = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> get() = mutableLoading

    private val mutableRefreshError = MutableLiveData<RemoteError?>()
    val refreshError: LiveData<RemoteError?> get() = mutableRefreshError

    /**
     * Null until the repository flow in the init block has emitted a Facebook profile.
     */
    val socialProfileDisplayName: String? get() = socialProfile.value?.displayName

    fun getSocialProfileId(): Long? {
        return socialProfile.value?.id
    }

    /**
     * Observes the stored profile for the lifetime of the ViewModel. collectLatest republishes it
     * on every emission, and any null or non-Facebook value clears socialProfile, so observers
     * must handle null.
     */
    init {
        viewModelScope.launch {
            socialProfileRepository.getSocialProfile(socialProfileId, SocialProfileType.FACEBOOK)
                .collectLatest { socialProfile ->
                    if (socialProfile?.profileType == SocialProfileType.FACEBOOK) {
                        mutableSocialProfile.value = socialProfile
                    } else {
                        mutableSocialProfile.value = null
                    }
                }
        }
    }

    /**
     * On success, clears any earlier refresh error, publishes the updated profile and tells the
     * account repository about it. On error, only loading and refreshError change. A Loading
     * result leaves loading set to true.
     */
    fun refreshSocialProfile(accessToken: String) {
        mutableLoading.value = true
        viewModelScope.launch {

            when (val result = socialProfileRepository.updateFacebookPageToken(
                socialProfileId,
                accessToken
            )) {

                is RepositoryRemoteResult.Success -> {
                    mutableLoading.value = false
                    mutableRefreshError.value = null
                    mutableSocialProfile.value = result.value
                    accountInfoRepository.socialProfileUpdated(result.value.toLegacyModel())
                }

                is RepositoryRemoteResult.Error -> {
                    mutableLoading.value = false
                    mutableRefreshError.value = result.remoteError
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    /**
     * Deletes the profile remotely and, only on success, tells the account repository and sends an
     * analytics event. The account repository receives the id narrowed with toInt.
     */
    fun removeProfile() {
        mutableLoading.value = true
        viewModelScope.launch {
            when (val result = socialProfileRepository.removeSocialProfile(socialProfileId)) {
                is RepositoryRemoteResult.Success -> {
                    mutableLoading.value = false
                    mutableRemoveError.value = null

                    accountInfoRepository.socialProfileDeleted(socialProfileId.toInt())

                    val user = accountInfoRepository.user
                    // The user id passed here is null when the account repository holds no user.
                    analyticsFactory.trackProfileType(
                        socialProfileId,
                        user?.id,
                        SocialProfileType.FACEBOOK.toString()
                    ).send()
                }

                is RepositoryRemoteResult.Error -> {
                    mutableLoading.value = false
                    mutableRemoveError.value = result.remoteError
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    /**
     * Returns without setting loading when there is no current token or its string is empty, so
     * loading is only raised when a request is actually sent.
     */
    fun fetchUserInfo() {
        val token = AccessToken.getCurrentAccessToken()
        token ?: return
        if (token.token.isNotEmpty()) {
            mutableLoading.value = true
            val graphPath = "/${token.userId}"
            val params = Bundle().apply {
                // These fields limit what the raw JSON holds, and so which FacebookUserInfo
                // properties Gson can fill.
                putString("fields", "id, name, short_name, picture, email")
            }
            GraphRequestBuilder.instance().create(
                token,
                graphPath,
                params,
                HttpMethod.GET,
                UserInfoCallback()
            ).executeAsync()
        }
    }

    /**
     * Lists the pages the logged-in user manages, each with its own page token. PagesCallback
     * continues from here to refreshSocialProfile.
     */
    fun fetchPages() {
        val token = AccessToken.getCurrentAccessToken()
        token ?: return
        if (token.token.isNotEmpty()) {

            mutableLoading.value = true

            val graphPath = "/" + token.userId + "/accounts"
            val params = Bundle().apply {
                putString("fields", "name, id, picture, access_token")
            }
            GraphRequestBuilder.instance().create(
                token,
                graphPath,
                params,
                HttpMethod.GET,
                PagesCallback()
            ).executeAsync()
        }
    }

    fun resetPermissionsState() {
        mutablePermissionsMissing.value = null
    }

    /**
     * A cancelled login only clears loading and leaves permissionsMissing unchanged. An error sets
     * it to false.
     */
    inner class LoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            mutableLoading.value = false
            val token = result?.accessToken
            if (token != null) {
                // A null set counts as empty. So a login with nothing declined gives true, while
                // declining even one permission, for example email, gives false.
                val declinedPermissions = token.declinedPermissions ?: emptySet()
                mutablePermissionsMissing.value = declinedPermissions.isEmpty()
            } else {
                mutablePermissionsMissing.value = false
            }
        }

        override fun onCancel() {
            mutableLoading.value = false
        }

        override fun onError(exception: FacebookException) {
            mutableLoading.value = false
            mutablePermissionsMissing.value = false
        }
    }

    /**
     * Clears loading before parsing. A null raw response leaves userInfo as it was.
     */
    inner class UserInfoCallback : GraphRequest.Callback {
        override fun onCompleted(response: GraphResponse) {
            mutableLoading.value = false
            val jsonString = response.rawResponse
            if (jsonString != null) {
                val userInfo = Gson().fromJson(jsonString, FacebookUserInfo::class.java)
                mutableUserInfo.value = userInfo
            }
        }
    }

    inner class PagesCallback : GraphRequest.Callback {
        /**
         * Every path clears loading except the one that calls refreshSocialProfile, because that
         * method clears loading itself when its result arrives.
         */
        override fun onCompleted(response: GraphResponse) {
            val jsonString = response.rawResponse
            if (jsonString != null) {

                try {
                    val pageList = Gson().fromJson(jsonString, FbPageListResponse::class.java)
                        .fbPageList
                    // The uid is null if the profile has not loaded yet; then no page id matches.
                    val uid = mutableSocialProfile.value?.uid
                    // Use the token of the page that belongs to this profile
                    val pageAccessToken = pageList?.first { uid == it.id }?.accessToken
                    // For example, with a uid of 123 and pages with ids 456 and 123, the second
                    // page's token is used.
                    if (pageAccessToken != null) {
                        refreshSocialProfile(pageAccessToken)
                    } else {
                        mutableLoading.value = false
                    }
                } catch (e: Exception) {
                    // Reached when the JSON cannot be parsed, or when first finds no matching page
                    // and throws.
                    mutableLoading.value = false
                }
            } else {
                mutableLoading.value = false
            }
        }
    }
}
