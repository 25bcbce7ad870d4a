/*
 * Holds the state for connecting a Facebook page as a social profile. LoginCallback reports
 * through permissionsMissing whether any requested permission was declined. loadFacebookUserInfo
 * and loadFacebookPages send asynchronous Graph API GET requests with the current access token,
 * and their callbacks parse the raw JSON with Gson into userInfo and pages. When a page is picked,
 * addNewFacebookSocialProfile remembers it, builds profile data from the page's token and id plus
 * the ids read from saved state, and then posts either the saved profile or the remote error. Each
 * Graph request sets loading to true, and every callback in this class sets it back to false.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import app.utils.Event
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
import com.ralbelia.android.core.facebook.FbPage
import com.ralbelia.android.core.facebook.FbPageListResponse
import com.ralbelia.android.core.facebook.GraphRequestBuilder
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.CommonSocialProfileData
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import kotlinx.coroutines.launch

class ConnectFacebookViewModel(
    private val socialProfileRepository: SocialProfileRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
  /**
   * Read once in init from saved state and copied into every profile this ViewModel creates; they
   * stay 0 when the keys are absent.
   */
  private var socialSetId = 0L
  private var groupId = 0L

  /**
   * Kept from the add request until the error is handled, so the "already taken" screen can show
   * the page name. clearSelectedPage resets it.
   */
  private var selectedPage: FbPage? = null

  val callbackManager = CallbackManager.Factory.create()

  private val mutablePermissionsMissing = MutableLiveData<Event<Boolean>>()
  val permissionsMissing: LiveData<Event<Boolean>> = mutablePermissionsMissing

  private val mutableLoading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> = mutableLoading

  private val mutableUserInfo = MutableLiveData<FacebookUserInfo>()
  val userInfo: LiveData<FacebookUserInfo> = mutableUserInfo

  private val mutablePages = MutableLiveData<List<FbPage>>()
  val pages: LiveData<List<FbPage>> = mutablePages

  private val mutableSocialProfile = MutableLiveData<SocialProfile>()
  val socialProfile: LiveData<SocialProfile> = mutableSocialProfile

  private val mutableRemoteError = MutableLiveData<RemoteError>()
  val remoteError: LiveData<RemoteError> = mutableRemoteError

  init {
    socialSetId = savedStateHandle.get<Long>("social_set_id") ?: 0L
    groupId = savedStateHandle.get<Long>("group_id") ?: 0L
  }

  val selectedPageName: String?
    get() = selectedPage?.name

  /**
   * selectedPage is set before the account check, so it stays set even when there is no active
   * account id and the method returns without sending anything. The repository call runs in
   * viewModelScope on the main dispatcher, which lets the result be written with value.
   */
  fun addNewFacebookSocialProfile(fbPage: FbPage) {
    selectedPage = fbPage

    val accountId = accountInfoRepository.activeAccount.value?.id?.toLong() ?: return

    // Filled in: the account id, group id, FACEBOOK type, the page's own token and id, and the
    // social set id. Every other field is left as null, 0L or false.
    val profileData =
        CommonSocialProfileData(
            0L,
            accountId,
            null,
            null,
            null,
            null,
            null,
            groupId,
            null,
            null,
            SocialProfileType.FACEBOOK,
            fbPage.accessToken,
            fbPage.id,
            socialSetId,
            false
        )

    viewModelScope.launch {
      // Loading results are ignored; only Success and Error change state.
      when (val result = socialProfileRepository.addNewSocialProfile(profileData)) {
        is RepositoryRemoteResult.Success -> {
          // Order on success: update the account repository's legacy copy first, then post
          // socialProfile (which makes the page list navigate), and send the analytics event last.
          accountInfoRepository.socialProfileAdded(result.value.toLegacyModel())
          mutableSocialProfile.value = result.value
          analyticsFactory.trackProfileNickname(
                  result.value.id, result.value.nickname, accountInfoRepository.user?.id)
              .send()
        }
        is RepositoryRemoteResult.Error -> {
          mutableRemoteError.value = result.remoteError
        }
          is RepositoryRemoteResult.Loading<*> -> Unit
      }
    }
  }

  /**
   * Requests the pages behind the logged-in user at /{userId}/accounts. Each page's access_token
   * is the token addNewFacebookSocialProfile later stores. With no current token, or an empty one,
   * nothing is sent and loading is not touched.
   */
  fun loadFacebookPages() {
    val accessToken = AccessToken.getCurrentAccessToken() ?: return
    val token = accessToken.token
    if (!token.isNullOrEmpty()) {
      mutableLoading.value = true

      val fbGraphPath = "/" + accessToken.userId + "/accounts"

      val fbBundle = Bundle()
      val fields = "name, id, picture, access_token"
      fbBundle.putString("fields", fields)

      val graphRequest =
          GraphRequestBuilder.instance()
              .create(accessToken, fbGraphPath, fbBundle, HttpMethod.GET, PagesCallback())
      graphRequest.executeAsync()
    }
  }

  /**
   * Same pattern for the user's own node /{userId}; ProfileCallback fills userInfo from the reply.
   */
  fun loadFacebookUserInfo() {
    val accessToken = AccessToken.getCurrentAccessToken() ?: return

    if (accessToken.token.isNotEmpty()) {
      mutableLoading.value = true

      val facebookGraphPath = "/" + accessToken.userId

      val bundle = Bundle()
      val fields = "id, name, short_name, picture, email"
      bundle.putString("fields", fields)

      val graphRequest =
          GraphRequestBuilder.instance()
              .create(accessToken, facebookGraphPath, bundle, HttpMethod.GET, ProfileCallback())
      graphRequest.executeAsync()
    }
  }

  /**
   * Called after each remote error is handled, so a later "already taken" screen cannot show a
   * stale name.
   */
  fun clearSelectedPage() {
    selectedPage = null
  }

  /**
   * Every outcome clears loading. A cancel emits nothing, and an error emits false, the same as a
   * login that declined permissions.
   */
  inner class LoginCallback : FacebookCallback<LoginResult> {
    override fun onCancel() {
      mutableLoading.value = false
    }

    override fun onError(error: FacebookException) {
      mutableLoading.value = false
      mutablePermissionsMissing.value = Event(false)
    }

    /**
     * permissionsMissing carries the login outcome as an event the screens act on once: true when
     * no requested permission was declined. A success without a token counts as a failed login.
     */
    override fun onSuccess(result: LoginResult) {
      mutableLoading.value = false

      val accessToken = result?.accessToken
      if (accessToken == null) {
        mutablePermissionsMissing.value = Event(false)
        return
      }

      // A null declined set counts as empty here.
      mutablePermissionsMissing.value = Event(accessToken.declinedPermissions.orEmpty().isEmpty())
    }
  }

  inner class ProfileCallback : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
      // Loading is cleared even when the response carries no raw body.
      mutableLoading.value = false

      // A null raw body leaves userInfo at its previous value.
      response.rawResponse?.let {
        mutableUserInfo.value = Gson().fromJson(it, FacebookUserInfo::class.java)
      }
    }
  }

  inner class PagesCallback : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
      mutableLoading.value = false

      // A null raw body leaves pages unchanged. A body that Gson cannot parse posts null, which
      // the page list ignores.
      response.rawResponse?.let {
        try {
          val pagesResponse = Gson().fromJson(it, FbPageListResponse::class.java)
          mutablePages.value = pagesResponse.fbPageList
        } catch (e: Exception) {
          mutablePages.value = null
          mutableLoading.value = false
        }
      }
    }
  }
}
