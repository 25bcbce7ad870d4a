package me.draviza.latergramme.features.facebook.launcher.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.Event
import com.ralbelia.android.core.api.errorresume.toLaterNetworkException
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.draviza.latergramme.mvvm.facebook.data.DefaultInstagramProfileStatus
import me.draviza.latergramme.mvvm.facebook.data.InstagramProfileStatus

/**
 * The expired-token flow before the new Facebook login: the launcher loads the profile's status
 * from the server, and the tutorial steps through its pages to the refresh screen.
 */
class TokenRefreshViewModel @Inject constructor(
    private val socialProfileRepository: SocialProfileRepository
) : ViewModel() {

    val showLoadingIndicator = MutableLiveData<Boolean>()
    val profileStatus = MutableLiveData<InstagramProfileStatus?>()
    val networkError = MutableLiveData<Event<Throwable?>>()
    val tokenRefreshFinished = MutableLiveData<Event<Unit>>()

    private val nextViewPagerItem = MutableLiveData<Event<Int>>()
    private val startTokenRefreshActivity = MutableLiveData<Event<InstagramProfileStatus>>()

    fun nextViewPagerItem(): LiveData<Event<Int>> = nextViewPagerItem

    fun startTokenRefreshActivity(): LiveData<Event<InstagramProfileStatus>> = startTokenRefreshActivity

    /**
     * The profile is read fresh from the server, so its token state is the current one. A failure
     * reaches networkError as a LaterNetworkException.
     */
    fun loadProfileStatus(profileId: String) {
        showLoadingIndicator.value = true
        viewModelScope.launch {
            when (val result = socialProfileRepository.refreshSocialProfile(profileId.toLongOrNull() ?: -1)) {
                is RepositoryRemoteResult.Success ->
                    profileStatus.value = DefaultInstagramProfileStatus(result.value.toLegacyModel())
                is RepositoryRemoteResult.Error ->
                    networkError.value = Event(result.remoteError.throwable.toLaterNetworkException())
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
            showLoadingIndicator.value = false
        }
    }

    /** Moves the tutorial to the page at [position]. */
    fun showStep(position: Int) {
        nextViewPagerItem.value = Event(position)
    }

    /** Ends the tutorial on the refresh screen for [status]. */
    fun startTokenRefresh(status: InstagramProfileStatus) {
        startTokenRefreshActivity.value = Event(status)
    }
}
