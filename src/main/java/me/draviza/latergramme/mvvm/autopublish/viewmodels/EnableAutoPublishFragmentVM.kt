/*
 * Drives the Facebook side of auto-publish setup: a Facebook login, a Graph lookup of the user's
 * pages, a batched detail fetch for candidate pages, and an upload of the token to the
 * social-profiles service. Each step answers through a callback in RequestCallback, which posts
 * its outcome to LiveData, either this view model's own NetworkEvents or the Shared view model
 * held in externalVM. initFBLoginCallback must run before login so that fbCallbackManager routes
 * the result to FBAuthCallback, and externalVM must be assigned before any callback that writes to
 * it fires. The page lookup and the batch share state through enableAutoPublish.isLoading and
 * tmpFbPageList.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.ralbelia.analytics.analyticsClient
import com.ralbelia.analytics.analyticsFactory
import me.draviza.latergramme.mvvm.autopublish.models.DetailedFbPageResponse
import me.draviza.latergramme.mvvm.autopublish.models.EnableAutoPublish
import me.draviza.latergramme.mvvm.autopublish.models.FbPageListResponse
import me.draviza.latergramme.mvvm.autopublish.models.GraphRequestBuilder
import me.draviza.latergramme.network.requestmodels.RefreshTokenReqBody
import me.draviza.latergramme.network.responsemodels.SocialProfilesResponseBody
import me.draviza.latergramme.network.services.SocialProfilesServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnableAutoPublishFragmentVM(app: Application) :
    AndroidViewModel(app) {

    /**
     * Assigned from outside; being lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException, and the login callback, the page callbacks and
     * onSkipClicked can all read it.
     */
    lateinit var externalVM: Shared

    /**
     * Events posted here reach any other component holding the same Shared instance, so this
     * screen can report outcomes without a reference to its host.
     */
    class Shared : ViewModel() {

        sealed class ExternalEvents {
            object TriggerFBLoginModal : ExternalEvents()
            object ReCheckPrerequisites : ExternalEvents()
        }

        sealed class ClickEvents {
            object SkipSetup : ClickEvents()
        }

        /**
         * In this file availableFbPages and missingFbPages are written by the page callbacks and
         * missingFbPermissions by the login callback.
         */
        inner class NetworkEvents {
            val isAutoPubSetupSuccess = MutableLiveData<Boolean>()
            val isAutoPubRefreshSuccess = MutableLiveData<Boolean>()
            val availableFbPages =
                MutableLiveData<List<DetailedFbPageResponse>>()
            val missingFbPages = MutableLiveData<Boolean>()
            val missingFbPermissions = MutableLiveData<Boolean>()
        }

        val externalEvents = MutableLiveData<ExternalEvents>()

        val clickEvents = MutableLiveData<ClickEvents>()

        val observables = NetworkEvents()

    }

    /**
     * Carries the loading flag, the target Instagram business account id, the temporary page list
     * and the analytics payload that the callbacks and tracking methods read.
     */
    val enableAutoPublish = EnableAutoPublish()

    val observables = NetworkEvents()

    /**
     * Results kept on this view model: fbLoginSuccess carries the Facebook user id,
     * potentialAvailableFbPages the pages that filterAvailableFbPages still has to check.
     */
    inner class NetworkEvents {
        val fbLoginSuccess = MutableLiveData<String>()
        val isIGBusinessConnectFB = MutableLiveData<Boolean>()
        val autoPubSetupResult = MutableLiveData<Boolean>()
        val potentialAvailableFbPages =
            MutableLiveData<List<FbPageListResponse.Page>>()
    }

    /**
     * The login flow's activity result has to be passed to this manager for FBAuthCallback to be
     * invoked.
     */
    val fbCallbackManager: CallbackManager = CallbackManager.Factory.create()

    fun initFBLoginCallback() {
        // Facebook SDK callback,
        // and the original source of access token
        fbCallbackManager.let {
            LoginManager.getInstance()
                .registerCallback(fbCallbackManager, requestCallback.facebookAuth)
        }
    }

    /**
     * Fetches each candidate page's id, name and Instagram fields under that page's own token in
     * one batch; the per-page callback collects parsed pages in tmpFbPageList and the batch
     * callback then judges the whole list.
     */
    fun filterAvailableFbPages(
        potentialAvailableFbPages: List<FbPageListResponse.Page>
    ) {
        // Requires a logged-in user, because the fields of this token are read below without a
        // null check.
        val accessToken = AccessToken.getCurrentAccessToken()

        val graphRequestExtraFields = Bundle().apply {
            putString(
                "fields",
                "id, name, instagram_business_account, instagram_accounts"
            )
        }

        val pageRequestsBatch = GraphRequestBatch()
        potentialAvailableFbPages.forEach { page ->
            // Current user's token data, but with the page's own access token
            val pageToken = AccessToken(
                page.accessToken, accessToken.applicationId, accessToken.userId,
                accessToken.permissions, accessToken.declinedPermissions, accessToken.expiredPermissions,
                accessToken.source, accessToken.expires, accessToken.lastRefresh,
                accessToken.dataAccessExpirationTime
            )

            val pageFullInfoPath = "/${page.id}"

            val pageFullInfoRequest = GraphRequestBuilder.instance()
                .create(
                    pageToken,
                    pageFullInfoPath,
                    graphRequestExtraFields,
                    HttpMethod.GET,
                    requestCallback.fetchSinglePage
                )

            pageRequestsBatch.add(pageFullInfoRequest)
        }

        // Cleared before executing so pages from an earlier batch do not mix into this result; the
        // per-page callbacks refill it.
        enableAutoPublish.tmpFbPageList.clear()
        pageRequestsBatch.addCallback(requestCallback.fetchPagesBatch)
        pageRequestsBatch.executeAsync()
    }

    private val requestCallback = RequestCallback()

    inner class RequestCallback {

        inner class FBAuthCallback : FacebookCallback<LoginResult> {
            override fun onSuccess(
                loginResult: LoginResult?
            ) {

                val accessToken = loginResult?.accessToken

                // A reported success without a token is treated as a failed setup.
                if (accessToken === null) {
                    observables.autoPubSetupResult.value = false
                    return
                }

                val declinedPermissions =
                    loginResult?.accessToken?.declinedPermissions ?: setOf()
                val userID = accessToken.userId

                // Any declined permission blocks the auto publish setup
                if (declinedPermissions.isEmpty()) {
                    // The user id is the signal for observers to continue the setup.
                    observables.fbLoginSuccess.value = userID
                } else {
                    externalVM.observables.missingFbPermissions.value = true
                }
            }

            /**
             * Cancelling posts nothing, so the screen keeps its current state.
             */
            override fun onCancel() {}

            override fun onError(error: FacebookException?) {
                observables.autoPubSetupResult.value = false
            }
        }

        inner class FetchAccountPagesGraphCallback : GraphRequest.Callback {
            override fun onCompleted(graphResponse: GraphResponse?) {
                // Any parse failure, including a null raw response whose parsed result has no data
                // to read, yields an empty list, which ends in the missingFbPages branch.
                val data = try {
                    Gson().fromJson(
                        graphResponse?.rawResponse,
                        FbPageListResponse::class.java
                    ).data
                } catch (ex: Exception) {
                    listOf()
                }

                val instagramBizAccountId =
                    enableAutoPublish.instagramBizAccountId
                // True when some page's linked business account id equals the one being set up;
                // e.g. pages [A linked to 42, B unlinked] with id 42 gives true, and this branch
                // wins even though B is a candidate.
                val isConnectedIGBusinessAccountToCurrentFB =
                    data.find { page ->
                        page.instagramBizAccount?.id == instagramBizAccountId
                    } !== null

                /**
                 * Filter which fb pages have already used for facebook permission,
                 * but not linked to any instagram account
                 */
                val potentialAvailableFbPages =
                    data.filter { page ->
                        page.instagramBizAccount === null
                                && page.instagramAccount === null
                    }

                // IG Business account is connected to a page of the current FB account
                if (isConnectedIGBusinessAccountToCurrentFB)
                    // Unlike the other two branches, this one leaves isLoading unchanged.
                    observables.isIGBusinessConnectFB.value =
                        true
                // IG Business account is not connected to the current FB account,
                // but has potential in creating connection
                else if (potentialAvailableFbPages.isNotEmpty()) {
                    enableAutoPublish.isLoading.set(false)
                    observables.potentialAvailableFbPages.value =
                        potentialAvailableFbPages
                }
                else {
                    enableAutoPublish.isLoading.set(false)
                    externalVM.observables.missingFbPages.value = true
                }
            }
        }

        // Runs once per page of the batch; a response that fails to parse is dropped, and the
        // batch still goes on.
        inner class FetchSinglePageGraphCallback : GraphRequest.Callback {
            override fun onCompleted(graphResponse: GraphResponse?) {
                val page: DetailedFbPageResponse? = try {
                    Gson().fromJson(
                        graphResponse?.rawResponse,
                        DetailedFbPageResponse::class.java
                    )
                } catch (ex: Exception) {
                    null
                }

                if (page != null)
                    enableAutoPublish.tmpFbPageList.add(
                        page
                    )
            }
        }

        inner class FetchPagesBatchGraphCallback : GraphRequestBatch.Callback {
            override fun onBatchCompleted(batch: GraphRequestBatch?) {
                enableAutoPublish.isLoading.set(false)

                // Keeps pages with no instagram_accounts; if none remain, or every detail response
                // failed to parse, missingFbPages is raised instead.
                val availableFbPages =
                    enableAutoPublish.tmpFbPageList
                        .filter { it.instagramAccounts === null }

                if (availableFbPages.isNotEmpty())
                    externalVM.observables.availableFbPages.value =
                        availableFbPages
                else
                    externalVM.observables.missingFbPages.value = true
            }
        }

        inner class UpdateFBTokenCallback : Callback<SocialProfilesResponseBody> {
            override fun onResponse(
                call: Call<SocialProfilesResponseBody>,
                response: Response<SocialProfilesResponseBody>
            ) {
                // Success depends only on the HTTP status; the body is not read, and isLoading is
                // left as it is here.
                observables.autoPubSetupResult.value = response.isSuccessful
            }

            override fun onFailure(call: Call<SocialProfilesResponseBody>, t: Throwable) {
                // Only the network-failure path clears the loading flag.
                enableAutoPublish.isLoading.set(false)
                observables.autoPubSetupResult.value = false
            }
        }

        // Single instances reused for every request; as members of an inner class they write to
        // this view model's current state.
        val facebookAuth = FBAuthCallback()

        val fetchAccountPages =
            FetchAccountPagesGraphCallback()

        val updateFacebookToken = UpdateFBTokenCallback()

        val fetchSinglePage =
            FetchSinglePageGraphCallback()

        val fetchPagesBatch =
            FetchPagesBatchGraphCallback()

    }

    /**
     * Built on the first tracking call from the application context, so it does not hold an
     * activity.
     */
    private val analytics by lazy {
        analyticsFactory(
            analyticsClient(
                app.applicationContext
            )
        )
    }

    fun trackFbAuthBtnClicked() {
        // The setup_auto_publish label separates this from the refresh variant below, which sends
        // only the payload.
        analytics.fbAuthBtnClicked(
            enableAutoPublish.analyticsPayload,
            "setup_auto_publish"
        ).track()
    }

    fun trackFbAuthBtnClickedRefresh() {
        analytics.fbAuthBtnClickedRefresh(
            enableAutoPublish.analyticsPayload
        ).track()
    }

    fun trackFbAuthSuccess() {
        analytics.fbAuthSuccess(
            enableAutoPublish.analyticsPayload
        ).track()
    }

    /**
     * queryParams become the Graph request parameters, e.g. the fields to return; requires a
     * logged-in user, and the response goes to FetchAccountPagesGraphCallback.
     */
    fun fetchFbAccountPages(queryParams: Bundle) {

        val accessToken = AccessToken.getCurrentAccessToken()
        val getFBAccountsGraphPath = "/${accessToken.userId}/accounts"

        enableAutoPublish.isLoading.set(true)

        GraphRequestBuilder.instance()
            .create(
                accessToken,
                getFBAccountsGraphPath,
                queryParams,
                HttpMethod.GET,
                requestCallback.fetchAccountPages
            )
            .executeAsync()
    }

    /**
     * Sends the current Facebook token string for the given social profile; the outcome lands in
     * autoPubSetupResult through UpdateFBTokenCallback.
     */
    fun updateFBToken(socialProfileId: String) {
        val facebookToken = AccessToken.getCurrentAccessToken().token
        SocialProfilesServiceFactory.getService(getApplication())
            .updateFBToken(
                socialProfileId,
                RefreshTokenReqBody(facebookToken)
            ).enqueue(requestCallback.updateFacebookToken)
    }

    /**
     * The host reads the SkipSetup event from the Shared instance.
     */
    fun onSkipClicked() {
        externalVM.clickEvents.value =
            Shared.ClickEvents.SkipSetup
    }
}
