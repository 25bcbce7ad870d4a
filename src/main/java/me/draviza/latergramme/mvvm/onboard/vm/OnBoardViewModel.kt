/*
 * Drives the sign-in and account-creation screens: it sends auth and create-user requests through
 * Retrofit, turns each HTTP outcome into LiveData values the UI observes, and on a good auth
 * chains more calls. performLogin enqueues the auth request; AuthCallback hands a 200/201 body to
 * handleAuthResponse, which stores a login time and fetches groups with the returned token.
 * GroupsCallback then picks a path, and once fetchSegmentIdentify succeeds, handleSegmentSignIn or
 * handleSignedInUpdate finishes it. createAccount stores the CreateAccount that CreateUserCallback
 * later reads, and notifyOnSuccess, set by performLogin, is read at the end of the chain in
 * trackSignIn.
 */
package me.draviza.latergramme.mvvm.onboard.vm

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsFactory
import android.app.Activity
import android.app.Application
import android.content.res.Resources
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.exceptions.ResponseException
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.network.legacy.network.requestmodels.AuthApiParam
import com.ralbelia.android.core.network.legacy.network.requestmodels.CreateUserParam
import com.ralbelia.android.core.network.legacy.network.requestmodels.User
import com.ralbelia.android.core.network.legacy.network.responsemodels.AuthResponseBody
import com.ralbelia.android.core.network.legacy.network.responsemodels.CreateUserResponseBody
import com.ralbelia.android.core.network.legacy.network.services.ApiService
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService
import com.ralbelia.android.core.onboard.model.CreateAccount
import com.ralbelia.android.core.onboard.model.Groups
import com.ralbelia.android.core.onboard.model.SignIn
import com.ralbelia.android.core.segmentsIdentify.domain.SegmentIdentifyRepository
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentAccount
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify
import app.network.gson.AnalyticsIdentifier
import java.util.Calendar
import kotlinx.coroutines.launch
import login.LoginPreferences
import me.draviza.latergramme.R
import app.onboard.pow.loginProofOfWork
import app.preferences.PreferenceStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.utils.DateUtils
import app.utils.DeviceIds

class OnBoardViewModel(
    application: Application,
    private val accountInfoRepo: AccountInfoRepository,
    private val loginPrefs: LoginPreferences?,
    private val segmentIdentifyRepo: SegmentIdentifyRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    private val analyticsPrefs: PreferenceStore,
) : AndroidViewModel(application) {

    val signIn = SignIn()
    private val resources: Resources = application.resources
    /**
     * Assigned in createAccount(); CreateUserCallback reads its email and the whole object, so a
     * create-user response handled before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var createAccount: CreateAccount
    /**
     * Set to the inverse of the silent flag on each performLogin and read only at the end of the
     * sign-in chain, so a later login call changes what an earlier chain publishes.
     */
    private var notifyOnSuccess: Boolean = false
    /**
     * Recorded in handleSegmentSignIn from whether the auth body carried a device, and exposed
     * through hasNoDevice.
     */
    private var deviceMissing: Boolean = false

    /**
     * One Callbacks instance serves every request, so all create-user and auth responses write
     * into the same LiveData fields.
     */
    private val callbacks = Callbacks()
    val loadingState = MutableLiveData<Boolean>()
    private val signInSuccess = MutableLiveData<Boolean>()
    private val signInComplete = MutableLiveData<Boolean>()
    val createUserResponse = MutableLiveData<CreateUserResponseBody>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Stays null until the first auth 422; AuthCallback uses that null to tell the first
     * two-factor prompt from a later failed attempt.
     */
    val twoFactorRequired = MutableLiveData<Boolean>()
    /**
     * When this holds null, getDeviceIdOrEmpty sends the text "empty" as the device id, both into
     * the proof of work and into the auth parameters.
     */
    val deviceIdData = MutableLiveData<String?>()
    val authResponse = MutableLiveData<AuthResponseBody>()
    val createAccountData = MutableLiveData<CreateAccount>()

    /**
     * Each classifier is a case-insensitive substring test on the raw error body, so a body
     * containing several phrases matches whichever check CreateUserCallback tries first.
     */
    private fun isCommonPasswordError(errorBody: String): Boolean =
        errorBody.contains("Password is too common of a password", true)

    private fun isUnsupportedDomainError(errorBody: String): Boolean =
        errorBody.contains("Email has unsupported domain", true)

    private fun isBreachedPasswordError(errorBody: String): Boolean =
        errorBody.contains("Password has been exposed in a data breach on another site", true)

    private fun isCloudflareError(errorBody: String): Boolean =
        errorBody.contains("cloudflare", true)

    private fun isEmailInUseError(errorBody: String): Boolean =
        errorBody.contains("Email is already used by another Acme account", true)

    private fun isInvalidEmailError(errorBody: String): Boolean =
        errorBody.contains("Email is invalid", true)

    fun hasNoDevice(): Boolean = deviceMissing

    /**
     * Work runs in viewModelScope, so it is dropped if the view model is cleared before the
     * coroutine starts; the network call itself is enqueued and answered through callbacks.auth.
     */
    fun performLogin(silent: Boolean) {
        viewModelScope.launch {
            notifyOnSuccess = !silent
            loadingState.setValue(true)

            // The proof of work uses the same email, password and device id that go into
            // AuthApiParam, so the server can check them against each other.
            val pow = loginProofOfWork(
                signIn.email,
                signIn.password,
                getDeviceIdOrEmpty()
            )

            val appContext = getApplication<Application>().applicationContext
            // The OTP constructor is used only when an OTP was entered; for example an OTP of ""
            // builds the five-argument form without it, while "123456" builds the six-argument
            // form.
            val authParam = if(signIn.otp.isEmpty()) {
                AuthApiParam(
                    signIn.email,
                    signIn.password,
                    DeviceIds.getAndroidId(appContext),
                    getDeviceIdOrEmpty(),
                    pow
                )
            } else {
                AuthApiParam(
                    signIn.email,
                    signIn.password,
                    signIn.otp,
                    DeviceIds.getAndroidId(appContext),
                    getDeviceIdOrEmpty(),
                    pow
                )
            }

            // The silent flag reaches the auth request as well as notifyOnSuccess.
            val caller: Call<AuthResponseBody> =
                ApiService(appContext).auth(authParam, silent)
            val callback: Callback<AuthResponseBody> = callbacks.auth
            caller.enqueue(callback)
        }
    }

    /**
     * Resets both the error text and the spinner, for example after the UI has shown an error.
     */
    fun clearError() {
        errorMessage.value = ""
        loadingState.value = false
    }

    /**
     * Builds a credential hint request limited to email identifiers, with an add-account button
     * and no cancel button, and launches its picker through the caller's result launcher.
     */
    fun requestEmailHint(activity: Activity, emailPickIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        val mHintRequest = HintRequest.Builder()
            .setHintPickerConfig(
                CredentialPickerConfig.Builder()
                    .setShowAddAccountButton(true)
                    .setShowCancelButton(false)
                    .build()
            )
            .setEmailAddressIdentifierSupported(true)
            .setAccountTypes("https://accounts.google.com")
            .build()

        val credentialsClient = Credentials.getClient(activity)
        val intent = credentialsClient.getHintPickerIntent(mHintRequest)
        // A launch failure is only logged; nothing is posted to errorMessage, so the UI sees no
        // change.
        try {
            emailPickIntentResultLauncher.launch(IntentSenderRequest.Builder(intent.intentSender).build())
        } catch (ex: Exception) {
            ExceptionHelper.log(ex)
        }
    }

    /**
     * Builds a fresh analytics event factory from the application context for this one event,
     * rather than using the injected analyticsFactory.
     */
    fun trackAccountCreated(email: String) {
        viewModelScope.launch {
            val ctx = getApplication<Application>().applicationContext
            val factory = AnalyticsFactory
            factory.createEventFactory(factory.createAnalytics(ctx))
                .trackEmailChanged(email)
                .send()
        }
    }

    inner class Callbacks {
        val createUserCallback: CreateUserCallback = CreateUserCallback()
        val auth: AuthCallback = AuthCallback()

        inner class CreateUserCallback : Callback<CreateUserResponseBody> {
            override fun onResponse(
                call: Call<CreateUserResponseBody>,
                response: Response<CreateUserResponseBody>
            ) {
                // The spinner is cleared before the code is examined, so every branch below leaves
                // loading off.
                loadingState.value = false
                val code = response.code()
                // The error body is read once into a string, "" when absent, and logged for every
                // response code including 201.
                val errCode = response.errorBody()?.string() ?: ""
                ExceptionHelper.logMessage(errCode)

                // For example a 422 whose body contains "Email is invalid" reaches the
                // invalid-email branch, while a 503 falls to the generic branch.
                when (code) {
                    201 -> createUserResponse.value = response.body()

                    422 -> when {
                        // An email already in use posts no error text; it republishes the stored
                        // createAccount so observers can react with the same email and password.
                        isEmailInUseError(errCode) -> createAccountData.value = createAccount
                        isCommonPasswordError(errCode) -> errorMessage.value =
                            resources.getString(R.string.common_password_error_message)

                        isUnsupportedDomainError(errCode) -> errorMessage.value =
                            resources.getString(R.string.bad_email_domain_error_message)

                        isBreachedPasswordError(errCode) -> errorMessage.value =
                            resources.getString(R.string.breached_password_error_message)

                        isInvalidEmailError(errCode) -> errorMessage.value =
                            resources.getString(R.string.invalid_email_error_message)

                        else -> {
                            errorMessage.value = resources.getString(R.string.server_error_error_message)
                            ExceptionHelper.logWithUserEmail(ResponseException(response), createAccount.email)
                        }
                    }

                    429 -> errorMessage.value =
                        resources.getString(R.string.create_account_too_many_requests_error)

                    else -> {
                        // Appends " CF" to the generic server message when the body mentions
                        // cloudflare, letting support tell those failures apart.
                        val cfMessage = if (isCloudflareError(errCode)) " CF" else ""
                        errorMessage.value = resources.getString(R.string.server_error_error_message) + cfMessage
                        ExceptionHelper.logWithUserEmail(ResponseException(response), createAccount.email)
                    }
                }
            }

            // Transport failures such as no connection land here: spinner off, generic message,
            // and the throwable logged with the account email.
            override fun onFailure(call: Call<CreateUserResponseBody>, throwable: Throwable) {
                loadingState.value = false
                errorMessage.value = resources.getString(R.string.server_error_error_message)
                ExceptionHelper.logWithUserEmail(throwable, createAccount.email)
            }
        }

        inner class AuthCallback : Callback<AuthResponseBody> {
            override fun onResponse(
                call: Call<AuthResponseBody>,
                response: Response<AuthResponseBody>
            ) {
                // Unlike CreateUserCallback, this handler does not change loadingState in any
                // branch; the spinner is turned off further along the success chain.
                when (response.code()) {
                    200, 201 -> handleAuthResponse(response.body())

                    401 -> {
                        // An auto-executed attempt gets its own message once, and the flag is
                        // cleared so a retry is reported by the OTP checks below.
                        if (signIn.isAutoExecute) {
                            errorMessage.value = resources.getString(R.string.account_email_exists_error)
                            signIn.isAutoExecute = false
                        } else if (signIn.otp.trim().isEmpty()) {
                            errorMessage.value = resources.getString(R.string.invalid_email_or_password)
                        } else {
                            errorMessage.value = resources.getString(R.string.invalid_2fa)
                        }
                    }

                    422 -> {
                        // The first 422 only raises the two-factor prompt; because the value is
                        // never set back to null here, each later 422 shows the combined error
                        // instead.
                        if (twoFactorRequired.value == null) {
                            twoFactorRequired.value = true
                        } else {
                            errorMessage.value = resources.getString(R.string.invalid_email_password_or_2fa)
                        }
                    }

                    else -> {
                        // The error body is read only in this branch, so 401 and 422 bodies are
                        // neither read nor logged.
                        val errCode = response.errorBody()?.string() ?: ""
                        ExceptionHelper.logMessage(errCode)
                        val cfMessage = if (isCloudflareError(errCode)) " CF" else ""
                        errorMessage.value = resources.getString(R.string.server_error_error_message) + cfMessage
                        ExceptionHelper.logWithUserEmail(ResponseException(response), signIn.email)
                    }
                }
            }

            override fun onFailure(call: Call<AuthResponseBody>, throwable: Throwable) {
                errorMessage.value = resources.getString(R.string.server_error_error_message)
                ExceptionHelper.logWithUserEmail(throwable, signIn.email)
            }
        }
    }

    /**
     * A null body ends the chain silently: no timestamp, no groups call, no LiveData change.
     */
    private fun handleAuthResponse(body: AuthResponseBody?) {
        body?.let {
            saveLoginTimestamp()
            fetchGroups(it)
        }
    }

    private fun handleSegmentSignIn(body: AuthResponseBody, identify: SegmentIdentify) {
        // The device flag must be stored before signInSuccess fires, so observers calling
        // hasNoDevice read the current value.
        deviceMissing = body.device == null
        accountInfoRepo.onUserSignIn(identify)
        loadingState.setValue(false)
        signInSuccess.setValue(true)
        trackSignIn(body, identify.account)
    }

    private fun trackSignIn(body: AuthResponseBody, account: SegmentAccount) {
        // A body without a user skips identification and, with it, the authResponse post and the
        // analytics event.
        val user = body.user ?: return
        AnalyticsIdentifier.identifyUser(
            "${user.id}",
            "${user.accountId}",
            user.email ?: "",
            analyticsFactory,
            analyticsPrefs,
            account
        )
        // Only non-silent logins publish the auth body and send the email-changed event.
        if (notifyOnSuccess) {
            authResponse.value = body
            user.email?.let {
                trackAccountCreated(it)
            }
        }
    }

    private fun saveLoginTimestamp() {
        // Without a stored value nothing is done; otherwise it is set to the current time.
        if (loginPrefs?.lastLoginTime()?.get() == null) return

        // Only year through minute are passed to DateUtils.toMillis, so seconds are not given to
        // it; at 10:15:42 it receives hour 10 and minute 15.
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]

        val timeMillis = DateUtils.toMillis(year, month, day, hour, minute)
        loginPrefs?.lastLoginTime()?.set(timeMillis)
    }

    fun fetchGroups(authResponseBody: AuthResponseBody?) {
        val appContext = getApplication<Application>().applicationContext
        // Without a token no groups request is made and nothing is posted, so the chain stops
        // here.
        val authToken = authResponseBody?.auth_token ?: return

        // The token goes into the header inside quotes, for example Token token="abc123".
        val authHeader = "Token token=\"$authToken\""
        val caller: Call<Groups> = V2ApiService(appContext).getGroups(authHeader)
        caller.enqueue(getGroupsCallback(authResponseBody))
    }

    /**
     * The isSignIn flag from GroupsCallback selects the handler; any result other than Success
     * turns the spinner off and shows the generic server message.
     */
    private fun fetchSegmentIdentify(authResponseBody: AuthResponseBody, isSignIn: Boolean) {
        viewModelScope.launch {
            val result = segmentIdentifyRepo.getSegmentIdentify()
            if(result is RepositoryRemoteResult.Success) {
                if (isSignIn)
                    handleSegmentSignIn(
                        authResponseBody,
                        result.value.copy(user = authResponseBody.user)
                    )
                else handleSignedInUpdate(
                    authResponseBody,
                    result.value.copy(user = authResponseBody.user)
                )
            } else {
                loadingState.setValue(false)
                errorMessage.setValue(resources.getString(R.string.server_error_error_message))
            }
        }
    }

    private fun getDeviceIdOrEmpty(): String = deviceIdData.getValue() ?: "empty"

    /**
     * Resets analytics first, then clears the stored account data held by accountInfoRepo.
     */
    fun logout() {
        analyticsFactory.resetAnalytics()
        accountInfoRepo.clearForLogOut()
    }

    /**
     * Stores the credentials in createAccount before enqueueing, so CreateUserCallback can read
     * them when the response arrives.
     */
    fun createAccount(email: String, password: String) {
        loadingState.setValue(true)
        createAccount = CreateAccount(email, password)

        val appContext = getApplication<Application>().applicationContext
        val account = CreateUserParam(User(email, password))
        val caller: Call<CreateUserResponseBody> =
            ApiService(appContext).createUser(account)

        caller.enqueue(callbacks.createUserCallback)
    }

    /**
     * Takes the auth body so the groups result can be combined with the user and social profiles
     * from the same login.
     */
    inner class GroupsCallback(
        private val authResponseBody: AuthResponseBody,
        private val model: OnBoardViewModel,
    ) : Callback<Groups> {
        override fun onResponse(call: Call<Groups>, response: Response<Groups>) {
            if (response.code() == 200) {
                // A missing body becomes an empty Groups; with an empty list none returns true, so
                // isSignIn is true whatever the ownership or profiles.
                val groups = (response.body() ?: Groups()).groups
                val isAccountOwner = authResponseBody.user.isAccountOwner
                val hasNoNonContributorGroup = groups.none { !it.contributor }
                val hasSocialProfiles = authResponseBody.social_profiles.isNotEmpty()

                // The token is stored before the segment fetch, whichever path is chosen and even
                // if that fetch then fails.
                accountInfoRepo.authTokenObtained(authResponseBody.auth_token)

                // Only owners with a non-contributor group and no social profiles take the signed-in update path.
                val isSignIn = !isAccountOwner || hasNoNonContributorGroup || hasSocialProfiles
                fetchSegmentIdentify(authResponseBody, isSignIn)
            } else {
                // A non-200 groups response shows the generic server message and logs the response
                // with the sign-in email.
                model.loadingState.setValue(false)
                model.errorMessage.setValue(model.resources.getString(R.string.server_error_error_message))
                ExceptionHelper.logWithUserEmail(
                    ResponseException(response),
                    model.signIn.email
                )
            }
        }

        override fun onFailure(call: Call<Groups>, throwable: Throwable) {
            model.loadingState.setValue(false)
            model.errorMessage.setValue(model.resources.getString(R.string.server_error_error_message))
            ExceptionHelper.logWithUserEmail(throwable, model.signIn.email)
        }
    }

    /**
     * Builds a new GroupsCallback per request so each callback keeps the auth body it was made
     * for.
     */
    fun getGroupsCallback(authResponseBody: AuthResponseBody): Callback<Groups> =
        GroupsCallback(authResponseBody, this)

    fun getAccountInfoRepo(): AccountInfoRepository = accountInfoRepo

    fun getSignInSuccess(): LiveData<Boolean> = signInSuccess

    fun getSignInComplete(): LiveData<Boolean> = signInComplete

    /**
     * Unlike the sign-in path, this updates the stored user and signed-in record, passing the
     * token and the missing-device flag, then posts signInComplete rather than signInSuccess.
     */
    private fun handleSignedInUpdate(body: AuthResponseBody, identify: SegmentIdentify) {
        loadingState.setValue(false)
        accountInfoRepo.userUpdated(body.user)
        accountInfoRepo.updateSignedInUser(
            body.auth_token,
            body.device == null,
            identify
        )
        signInComplete.setValue(true)
        trackSignIn(body, identify.account)
    }
}
