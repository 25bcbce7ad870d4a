/*
 * Keeps the refresh state in tokenRefreshProgress. startRefresh resets it to RefreshNotStarted and
 * runs the Facebook login, whose outcome sets NewTokenObtained, MissingPermission or RefreshError;
 * a cancel sends ExitAction through userAction instead. The screen must route activity results
 * through handleActivityResult so the login can finish. It also sets the profile with
 * setProfileStatus before calling handleNewToken with the obtained token. That call toggles
 * showLoadingIndicator around the server request and ends in RefreshSuccess, NoAdminAccess or
 * RefreshError.
 */
package me.draviza.latergramme.features.facebook.refresh.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.FacebookLogin
import app.login.RequiredPermissions
import app.utils.Event
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.socialintegration.FBLoginCanceledException
import com.ralbelia.socialintegration.FBPermissionNotGrantedException
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.draviza.latergramme.mvvm.facebook.data.DefaultInstagramProfileStatus
import me.draviza.latergramme.mvvm.facebook.data.InstagramProfileStatus
import me.draviza.latergramme.mvvm.facebook.refresh.data.ExitAction
import me.draviza.latergramme.mvvm.facebook.refresh.data.FBTokenRefreshProgress
import me.draviza.latergramme.mvvm.facebook.refresh.data.MissingPermission
import me.draviza.latergramme.mvvm.facebook.refresh.data.NewTokenObtained
import me.draviza.latergramme.mvvm.facebook.refresh.data.NoAdminAccess
import me.draviza.latergramme.mvvm.facebook.refresh.data.RefreshError
import me.draviza.latergramme.mvvm.facebook.refresh.data.RefreshNotStarted
import me.draviza.latergramme.mvvm.facebook.refresh.data.RefreshSuccess
import me.draviza.latergramme.mvvm.facebook.refresh.data.UserAction

/**
 * A new Facebook login for a profile whose business token expired: the token it gives is sent to
 * the server, and the profile it sends back tells whether the refresh worked.
 */
class FBTokenRefreshViewModel @Inject constructor(
    private val socialProfileRepository: SocialProfileRepository,
    private val accountInfoRepository: AccountInfoRepository
) : ViewModel() {

    /**
     * One instance per view model, so the result passed to handleActivityResult reaches the same
     * login that startRefresh opened.
     */
    private val facebookLogin = FacebookLogin()
    /**
     * Holds the current login subscription, so a new attempt or onCleared can dispose it.
     */
    private var login: Disposable? = null

    val profileStatus = MutableLiveData<InstagramProfileStatus>()
    /**
     * Starts at RefreshNotStarted, so observers have a state before any login runs.
     */
    val tokenRefreshProgress = MutableLiveData<FBTokenRefreshProgress>(RefreshNotStarted())
    val showLoadingIndicator = MutableLiveData<Boolean>()
    val userAction = MutableLiveData<Event<UserAction>>()

    /**
     * Falls back to an empty string while no status is set; it supplies the name in
     * MissingPermission, RefreshSuccess and NoAdminAccess.
     */
    private val profileName get() = profileStatus.value?.getProfileName() ?: ""

    fun setProfileStatus(status: InstagramProfileStatus) {
        profileStatus.value = status
    }

    /**
     * The value is set as given; a null progress reaches observers as null rather than
     * RefreshNotStarted.
     */
    fun restoreProgress(progress: FBTokenRefreshProgress?) {
        tokenRefreshProgress.value = progress
    }

    /** Opens the Facebook login from [context]; a cancelled login leaves the screen. */
    fun startRefresh(context: Context) {
        // The reset clears a previous outcome, such as MissingPermission, before the new attempt.
        tokenRefreshProgress.value = RefreshNotStarted()
        // Disposes an earlier login that is still running, so only the latest subscription writes
        // the state.
        login?.dispose()
        // All of PERMISSIONS are requested in one login. A declined permission arrives as
        // FBPermissionNotGrantedException, and its names go into MissingPermission with the
        // profile name.
        login = facebookLogin.logIn(context, RequiredPermissions.ReadPermissions(PERMISSIONS))
            .subscribe({ tokenRefreshProgress.value = NewTokenObtained(it.token) }) { error ->
                when (error) {
                    is FBLoginCanceledException -> userAction.value = Event(ExitAction)
                    is FBPermissionNotGrantedException ->
                        tokenRefreshProgress.value = MissingPermission(profileName, error.permissions.names)
                    else -> tokenRefreshProgress.value = RefreshError(error)
                }
            }
    }

    /**
     * The Boolean from FacebookLogin is returned to the caller unchanged.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        facebookLogin.onActivityResult(requestCode, resultCode, data)

    /**
     * The profile the server sends back must publish with the new token; when it still can't, the
     * Facebook user is no admin of the page linked to the profile.
     */
    fun handleNewToken(token: String) {
        // Without a status from setProfileStatus the call returns at once, with no indicator and
        // no change of progress.
        val status = profileStatus.value ?: return
        showLoadingIndicator.value = true
        viewModelScope.launch {
            // Sends the new token with the profile's id; on success the updated profile comes back
            // as the result's value.
            when (val result = socialProfileRepository.refreshFacebookToken(status.profileId.toLong(), token)) {
                is RepositoryRemoteResult.Success -> {
                    val profile = result.value.toLegacyModel()
                    // The account repository is told of the updated profile before the progress
                    // changes.
                    accountInfoRepository.socialProfileUpdated(profile)
                    // The server's answer carries no post count.
                    tokenRefreshProgress.value = if (DefaultInstagramProfileStatus(profile).isBusinessTokenValid)
                        // Only isBusinessTokenValid on the returned profile decides the outcome.
                        // The name still comes from the status set before the call, not from the
                        // returned profile.
                        RefreshSuccess(profileName, 0) else NoAdminAccess(profileName)
                }
                is RepositoryRemoteResult.Error -> tokenRefreshProgress.value = RefreshError(result.remoteError.throwable)
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
            // Runs after every branch, including Loading, so the indicator is cleared once the
            // request has returned.
            showLoadingIndicator.value = false
        }
    }

    /**
     * Disposing the login stops a late result from setting LiveData on a cleared view model;
     * FacebookLogin also drops its pending callback.
     */
    override fun onCleared() {
        login?.dispose()
        facebookLogin.clearPendingCallback()
    }

    private companion object {
        /**
         * Sent as read permissions with every startRefresh; any that are declined are reported by
         * name through MissingPermission.
         */
        val PERMISSIONS = listOf(
            "public_profile", "business_management", "instagram_basic",
            "instagram_content_publish", "instagram_manage_comments",
            "instagram_manage_insights", "pages_show_list",
            "pages_read_user_content", "pages_manage_metadata",
            "pages_read_engagement", "pages_manage_posts"
        )
    }
}
