/*
 * Checks, through the Facebook Graph API, whether an Instagram social profile is linked to one of
 * the signed-in user's Facebook pages, and if so finishes auto-publish setup. fetchFacebookPages
 * starts a chain of async requests: the page list goes to FbPageListCallback, then a batch of
 * per-page detail requests, then a batch of per-page Instagram account requests, and finally
 * ProfileMatchBatchCallback. ProfileMatchBatchCallback compares the results with the profile
 * loaded in init. All stages read and write the shared availablePageList, and they report to the
 * screen only through the LiveData fields. A match leads to a token refresh in the repository, and
 * a profile that is ready there sets setupCompleted to true.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish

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
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.facebook.FacebookUserInfo
import com.ralbelia.android.core.facebook.FbPage
import com.ralbelia.android.core.facebook.FbPageListResponse
import com.ralbelia.android.core.facebook.GraphRequestBuilder
import com.ralbelia.android.core.facebook.LinkedInstagramAccountInfo
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger

class AutoPublishSetupViewModel constructor(
    private val socialProfileRepository: SocialProfileRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read from the saved-state key "social_profile_id", falling back to 0L. The same id is used
     * both to load the profile and to refresh its token.
     */
    private val socialProfileId = savedStateHandle.get<Long>("social_profile_id") ?: 0L

    /**
     * Filled by the collector in init. It is set to null whenever the repository emits something
     * that is not an InstagramSocialProfile.
     */
    private val _socialProfile = MutableLiveData<InstagramSocialProfile>()
    val socialProfile: LiveData<InstagramSocialProfile> get() = _socialProfile

    /**
     * Three states. True when the refreshed profile is auto-publish ready, false on each failure
     * or no-match path, and null after clearSetupCompleted so an observer can act on a result only
     * once.
     */
    private val _setupCompleted = MutableLiveData<Boolean>()
    val setupCompleted: LiveData<Boolean> get() = _setupCompleted

    /**
     * Written only by FacebookLoginCallback and reset to null by clearPermissionsMissing.
     */
    private val _permissionsMissing = MutableLiveData<Boolean>()
    val permissionsMissing: LiveData<Boolean> get() = _permissionsMissing

    private val _autoPublishEnabled = MutableLiveData<Boolean>()
    val autoPublishEnabled: LiveData<Boolean> get() = _autoPublishEnabled

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _error = MutableLiveData<RemoteError>()
    val error: LiveData<RemoteError> get() = _error

    private val _facebookUserInfo = MutableLiveData<FacebookUserInfo>()
    val facebookUserInfo: LiveData<FacebookUserInfo> get() = _facebookUserInfo

    /**
     * Null until the init collector has emitted an Instagram profile.
     */
    val profileName: String? get() = _socialProfile.value?.name

    /**
     * A plain flag, not LiveData, so nothing observes it. It is only stored and read through
     * setSetupPending and isSetupPending.
     */
    private var setupPending = false

    /**
     * Shared by every Graph callback. FbPageListCallback replaces the whole list, the detail and
     * Instagram callbacks replace single entries by page id, and ProfileMatchBatchCallback reads
     * it.
     */
    private var availablePageList = ArrayList<FbPage>()

    /**
     * Exposed through fbCallbackManager. The view model itself registers nothing with it.
     */
    private val callbackManager = CallbackManager.Factory.create()

    val fbCallbackManager: CallbackManager get() = callbackManager

    init {
        viewModelScope.launch {
            // collectLatest cancels handling of an older emission when a newer one arrives, so
            // socialProfile always reflects the latest profile.
            socialProfileRepository.getSocialProfile(socialProfileId, SocialProfileType.INSTAGRAM)
                .collectLatest {
                    if (it is InstagramSocialProfile) {
                        _socialProfile.value = it
                    } else {
                        _socialProfile.value = null
                    }
                }
        }
    }

    /**
     * The second batch stage. For each stored page that has a token, it asks "/{page
     * id}/instagram_accounts" for id, username and profile_pic. Pages without a token are skipped.
     * With an empty list or no current token nothing is sent and no LiveData changes, so loading
     * stays on.
     */
    private fun fetchInstagramAccountInfo() {
        viewModelScope.launch {
            if (availablePageList.isNotEmpty()) {
                val accessToken = AccessToken.getCurrentAccessToken() ?: return@launch

                val fields = Bundle()
                fields.putString("fields", "id, username, profile_pic")

                val batch = GraphRequestBatch()
                for (fbPage in availablePageList) {
                    val pageToken = fbPage.accessToken ?: continue
                    // For example, page id "123" gives the path "/123/instagram_accounts".
                    val pageRequestGraphPath = "/" + fbPage.id + "/instagram_accounts"
                    // Same session data as the user's token, but authorised with the page token
                    val graphRequestAccessToken = AccessToken(
                        pageToken,
                        accessToken.applicationId,
                        accessToken.userId,
                        accessToken.permissions,
                        accessToken.declinedPermissions,
                        accessToken.expiredPermissions,
                        accessToken.source,
                        accessToken.expires,
                        accessToken.lastRefresh,
                        accessToken.dataAccessExpirationTime
                    )
                    // Each request callback carries its page id so the response can be written
                    // back to the matching list entry.
                    val pageRequest = GraphRequestBuilder.instance().create(
                        graphRequestAccessToken,
                        pageRequestGraphPath,
                        fields,
                        HttpMethod.GET,
                        InstagramAccountInfoCallback(fbPage.id)
                    )
                    batch.add(pageRequest)
                }
                // The batch callback fires only after every request in the batch has completed, so
                // the match check sees every username that was filled in.
                batch.addCallback(ProfileMatchBatchCallback())
                batch.executeAsync()
            }
        }
    }

    /**
     * The first batch stage. If at least one page has a token, it fetches each such page's
     * details, including instagram_business_account, with that page's own token. Otherwise it ends
     * setup as not completed.
     */
    private fun filterAvailableFbPages(fbPages: List<FbPage>) {
        viewModelScope.launch {
            if (fbPages.any { it.accessToken != null }) {
                val accessToken = AccessToken.getCurrentAccessToken() ?: return@launch
                val fields = Bundle()
                fields.putString("fields", "id, name, access_token, picture, instagram_business_account")

                val batch = GraphRequestBatch()
                for (fbPage in fbPages) {
                    val pageToken = fbPage.accessToken ?: continue
                    // Built from the user's token like the one in fetchInstagramAccountInfo, but
                    // authorised with the page token.
                    val graphRequestAccessToken = AccessToken(
                        pageToken,
                        accessToken.applicationId,
                        accessToken.userId,
                        accessToken.permissions,
                        accessToken.declinedPermissions,
                        accessToken.expiredPermissions,
                        accessToken.source,
                        accessToken.expires,
                        accessToken.lastRefresh,
                        accessToken.dataAccessExpirationTime
                    )
                    val pageRequest = GraphRequestBuilder.instance().create(
                        graphRequestAccessToken,
                        "/" + fbPage.id,
                        fields,
                        HttpMethod.GET,
                        FbPageDetailCallback()
                    )
                    batch.add(pageRequest)
                }
                // Once all detail requests finish, the chain moves on to the Instagram account
                // lookup.
                batch.addCallback(InstagramLookupBatchCallback())
                batch.executeAsync()
            } else {
                // No page carries a token, so there is nothing to query.
                _setupCompleted.value = false
                _loading.value = false
            }
        }
    }

    /**
     * Sends the current user token to the repository for this profile. If the token is missing,
     * nothing happens. Success with a ready profile updates the account info, marks setup complete
     * and sends a business-account analytics event; loading is not cleared on that path. Success
     * with a profile that is not ready only stops loading. An error stops loading and publishes
     * the error.
     */
    private fun refreshFacebookToken() {
        viewModelScope.launch {
            val token = AccessToken.getCurrentAccessToken()?.token ?: return@launch
            when (val result = socialProfileRepository.refreshFacebookToken(socialProfileId, token)) {
                is RepositoryRemoteResult.Success -> {
                    // The cast requires the repository to return an InstagramSocialProfile here;
                    // any other type throws ClassCastException.
                    val refreshedProfile = result.value as InstagramSocialProfile
                    // Compared with true so that a null flag counts as not ready.
                    if (refreshedProfile.isAutoPublishReady == true) {
                        accountInfoRepository.socialProfileUpdated(refreshedProfile.toLegacyModel())
                        _setupCompleted.value = true
                        analyticsFactory.trackBusinessAccount(
                            refreshedProfile.id,
                            refreshedProfile.businessAccountId,
                            refreshedProfile.name,
                            accountInfoRepository.activeUser.value?.name,
                            accountInfoRepository.activeUser.value?.email
                        ).send()
                    } else {
                        _loading.value = false
                    }
                }
                is RepositoryRemoteResult.Error -> {
                    AppLogger.log(result.remoteError.toString())
                    _loading.value = false
                    _error.value = result.remoteError
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    /**
     * Entry point of the chain. It needs a current token with a non-empty token string and sets
     * loading before requesting the user's pages. For example, userId "42" gives the path
     * "/42/accounts".
     */
    fun fetchFacebookPages() {
        val accessToken = AccessToken.getCurrentAccessToken() ?: return
        if (!accessToken.token.isNullOrEmpty()) {
            _loading.value = true
            val graphPathName = "/${accessToken.userId}/accounts"
            val fields = Bundle()
            fields.putString("fields", "name, id, picture, access_token")
            GraphRequestBuilder.instance().create(
                accessToken,
                graphPathName,
                fields,
                HttpMethod.GET,
                FbPageListCallback()
            ).executeAsync()
        }
    }

    /**
     * Requires a current token. Loading is switched on here and cleared in UserInfoCallback.
     */
    fun fetchFacebookUserInfo() {
        val accessToken = AccessToken.getCurrentAccessToken() ?: return
        if (accessToken.token.isNotEmpty()) {
            _loading.value = true
            val apiPath = "/${accessToken.userId}"
            val fields = Bundle()
            fields.putString("fields", "id, name, short_name, picture, email")
            GraphRequestBuilder.instance().create(
                accessToken,
                apiPath,
                fields,
                HttpMethod.GET,
                UserInfoCallback()
            ).executeAsync()
        }
    }

    /**
     * Resetting to null keeps an observer from reacting to the same result again, for example
     * after a configuration change.
     */
    fun clearSetupCompleted() {
        _setupCompleted.value = null
    }

    fun clearPermissionsMissing() {
        _permissionsMissing.value = null
    }

    fun setAutoPublishEnabled(enabled: Boolean) {
        _autoPublishEnabled.value = enabled
    }

    fun setSetupPending(pending: Boolean) {
        setupPending = pending
    }

    fun isSetupPending(): Boolean = setupPending

    /**
     * Sends the "setup_auto_publish" insights event only when a profile has been loaded; otherwise
     * it does nothing.
     */
    fun trackSetupComplete() {
        socialProfile.value?.also {
            analyticsFactory.trackInsights(
                it.id,
                it.businessAccountId,
                it.name,
                accountInfoRepository.activeUser.value?.name,
                accountInfoRepository.activeUser.value?.email,
                "setup_auto_publish"
            ).send()
        }
    }

    /**
     * When the raw response is null, nothing is updated and loading stays on. When parsing throws,
     * setup is reported as not completed.
     */
    inner class FbPageListCallback : GraphRequest.Callback {
        override fun onCompleted(response: GraphResponse) {
            response.rawResponse?.let {
                try {
                    val fbPageListResponse = Gson().fromJson(it, FbPageListResponse::class.java)
                    // The detail batch is started first and the list is stored right after. The
                    // detail callbacks run later and write into this stored list by page id.
                    filterAvailableFbPages(fbPageListResponse.fbPageList)
                    availablePageList = ArrayList(fbPageListResponse.fbPageList)
                } catch ( e:Exception) {
                    _setupCompleted.value = false
                    _loading.value = false
                }
            }
        }
    }

    /**
     * Replaces the stored page that has the same id with the detailed page, which adds fields such
     * as instagram_business_account. If no stored page has that id, indexing at -1 throws and the
     * empty catch leaves the list unchanged.
     */
    inner class FbPageDetailCallback : GraphRequest.Callback {
        override fun onCompleted(response: GraphResponse) {
            response.rawResponse?.let {
                try {
                    val fbPage = Gson().fromJson(it, FbPage::class.java)
                    AppLogger.log("Fb page - ${fbPage.id}")
                    val index =
                        availablePageList.indexOfFirst { obj: FbPage -> obj.id == fbPage.id }
                    availablePageList[index] = fbPage
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Chains the detail stage to the Instagram account stage.
     */
    inner class InstagramLookupBatchCallback : GraphRequestBatch.Callback {
        override fun onBatchCompleted(batch: GraphRequestBatch) {
            fetchInstagramAccountInfo()
        }
    }

    /**
     * Only the first linked Instagram account is used. Its username is copied into the page's
     * instagramAccounts. When that field is null, the safe-call copy yields null and no username
     * is recorded.
     */
    inner class InstagramAccountInfoCallback(private val pageId: String) :
        GraphRequest.Callback {
        override fun onCompleted(response: GraphResponse) {
            val instagramData = response.rawResponse
            AppLogger.log("instagram info : $instagramData")
            val linkedInstagramAccountInfo =
                Gson().fromJson(instagramData, LinkedInstagramAccountInfo::class.java)
            val instagramAccount =
                linkedInstagramAccountInfo?.instagramAccountList?.getOrNull(0)
            val page = availablePageList.indexOfFirst { it.id == pageId }
            if (instagramAccount != null && page > -1) {
                availablePageList[page] = availablePageList[page].copy(
                    instagramAccounts = availablePageList[page].instagramAccounts?.copy(
                        username = instagramAccount.username
                    )
                )
            }
        }
    }

    /**
     * Runs once all Instagram lookups are done. It scans pages in order and stops at the first one
     * that matches.
     */
    inner class ProfileMatchBatchCallback : GraphRequestBatch.Callback {
        override fun onBatchCompleted(batch: GraphRequestBatch) {
            AppLogger.log("fbPages - ${availablePageList.map { it.id }}")
            var updateFound = false

            // A page counts as linked when its Instagram account matches the profile by id or username
            for (fbPage in availablePageList) {
                AppLogger.log("business account id - ${fbPage.instagramAccounts?.id} && social profile uid ${socialProfile.value?.uid}")
                // For example, instagramAccounts.id equal to the profile uid is a match. So is a
                // username equal to the profile nickname, even when the ids differ.
                if (fbPage.instagramAccounts?.id?.let { it == socialProfile.value?.uid } == true ||
                    fbPage.instagramAccounts?.username?.let { it == socialProfile.value?.nickname } == true
                ) {
                    updateFound = true
                    break
                }
            }

            when {
                // The two branches cover both values of updateFound, so exactly one of them runs.
                updateFound -> refreshFacebookToken()
                !updateFound -> {
                    _setupCompleted.value = false
                    _loading.value = false
                }
            }
        }
    }

    /**
     * Cancelling only stops loading. An error also sets permissionsMissing to false.
     */
    inner class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onCancel() {
            _loading.value = false
        }

        override fun onError(error: FacebookException) {
            _loading.value = false
            _permissionsMissing.value = false
        }

        override fun onSuccess(result: LoginResult) {
            _loading.value = false
            val loginResult = result?.accessToken

            if (loginResult != null) {
                // True only when no permission was declined. For example, an empty declined set
                // gives true, while a declined set of {"pages_show_list"} gives false.
                _permissionsMissing.value = (loginResult.declinedPermissions ?: emptySet()).isEmpty()
            } else {
                _permissionsMissing.value = false
            }
        }
    }

    inner class UserInfoCallback : GraphRequest.Callback {
        override fun onCompleted(response: GraphResponse) {
            // Loading is cleared even when the raw response is null, in which case
            // facebookUserInfo keeps its old value.
            _loading.value = false
            response.rawResponse?.let {
                _facebookUserInfo.value = Gson().fromJson(it, FacebookUserInfo::class.java)
            }
        }
    }
}
