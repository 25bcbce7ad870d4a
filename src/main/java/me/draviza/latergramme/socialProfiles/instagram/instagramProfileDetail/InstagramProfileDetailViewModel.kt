package me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEventFactory

import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows one Instagram profile through LiveData. The init block starts two coroutines that both
 * write profileData, so whichever writes last decides what is shown; refreshSocialProfile and
 * removeProfile toggle loadingData and report failures on separate error streams.
 */
class InstagramProfileDetailViewModel(
    private val repository: SocialProfileRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read from the saved state. A missing id falls back to 0L and a missing flag to false, so a
     * profile without the flag is treated as existing rather than newly added.
     */
    private val socialProfileId = savedStateHandle.get<Long>("social_profile_id") ?: 0L
    private val isNewProfile = savedStateHandle.get<Boolean>("is_social_profile_new") ?: false

    /**
     * Written by the one-shot load, the stored-profile collector and a successful refresh. Null
     * means the result was not an Instagram profile.
     */
    private val profileData = MutableLiveData<InstagramSocialProfile?>()
    val profileState: LiveData<InstagramSocialProfile?> = profileData

    /**
     * Set only by refreshSocialProfile; a successful refresh clears it to null so an earlier error
     * stops showing.
     */
    private val remoteErrorData = MutableLiveData<RemoteError?>()
    val remoteErrorState: LiveData<RemoteError?> = remoteErrorData

    /**
     * Kept apart from remoteErrorData so a failed removal reaches observers separately from a
     * failed refresh.
     */
    private val deleteErrorData = MutableLiveData<RemoteError?>()
    val deleteErrorState: LiveData<RemoteError?> = deleteErrorData

    /**
     * Unset until the first refresh or removal. Each of those sets it true and back to false on
     * Error or Success, but a Loading result leaves it true.
     */
    private val loadingData = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingData

    /** Id and display name of the profile shown, once it has loaded. */
    val profileId: Long? get() = profileState.value?.id
    val profileName: String? get() = profileState.value?.displayName

    init {
        viewModelScope.launch {
            // Any result other than Success is ignored here, leaving profileData to the
            // stored-profile collector below.
            val newAddedProfileResult = repository.getNewlyAddedSocialProfile(socialProfileId)
            if (newAddedProfileResult is RepositoryRemoteResult.Success) {
                val newAddedProfile = newAddedProfileResult.value
                if (newAddedProfile is InstagramSocialProfile) {
                    profileData.value = newAddedProfile
                    // Only a newly added profile is reported as connected to analytics; an
                    // existing one is written back to the account info as updated. userId falls
                    // back to 0 when no user is set.
                    if (isNewProfile) {
                        accountInfoRepository.socialProfileAdded(newAddedProfile.toLegacyModel())
                        analyticsFactory.trackAccountConnected(
                            socialProfileId = newAddedProfile.id,
                            nickname = newAddedProfile.nickname,
                            name = newAddedProfile.name,
                            userId = accountInfoRepository.user?.id ?: 0,
                            isBusiness = newAddedProfile.isBusiness ?: false
                        ).send()
                    } else {
                        accountInfoRepository.socialProfileUpdated(newAddedProfile.toLegacyModel())
                    }
                } else {
                    // A Success holding a non-Instagram profile clears what is shown.
                    profileData.value = null
                }
            }
        }

        // Keep the profile in sync with the locally stored one
        viewModelScope.launch {
            repository.getSocialProfile(
                socialProfileId = socialProfileId,
                socialProfileType = SocialProfileType.INSTAGRAM
            ).collectLatest { profile ->
                if (profile is InstagramSocialProfile) {
                    profileData.value = profile
                } else {
                    profileData.value = null
                }
            }
        }
    }

    fun refreshSocialProfile() {
        // Set before the coroutine starts, so observers see loading before the repository call
        // suspends.
        loadingData.value = true
        viewModelScope.launch {
            when (val result = repository.refreshSocialProfile(socialProfileId)) {
                is RepositoryRemoteResult.Error -> {
                    loadingData.value = false
                    remoteErrorData.value = result.remoteError
                }

                is RepositoryRemoteResult.Success -> {
                    loadingData.value = false
                    remoteErrorData.value = null
                    // On Success the shown profile is replaced at once, without waiting for the
                    // stored-profile flow, and the account info gets the legacy form.
                    profileData.value = result.value as InstagramSocialProfile
                    accountInfoRepository.socialProfileUpdated(result.value.toLegacyModel())
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    fun removeProfile() {
        // The profile is captured before removal, as the stored one goes away afterwards
        val profile = profileState.value ?: return
        loadingData.value = true
        viewModelScope.launch {
            when (val result = repository.removeSocialProfile(socialProfileId)) {
                is RepositoryRemoteResult.Error -> {
                    loadingData.value = false
                    deleteErrorData.value = result.remoteError
                }

                is RepositoryRemoteResult.Success -> {
                    loadingData.value = false
                    deleteErrorData.value = null
                    // The Long id is narrowed with toInt for the account info. The analytics call
                    // takes nickname, name and isBusiness from the captured profile, using false
                    // when isBusiness is null.
                    accountInfoRepository.socialProfileDeleted(profileId = socialProfileId.toInt())
                    analyticsFactory.trackAccountSwitched(
                        socialProfileId = socialProfileId,
                        nickname = profile.nickname,
                        name = profile.name,
                        userId = accountInfoRepository.user?.id ?: 0,
                        isBusiness = profile.isBusiness ?: false
                    ).send()
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    /**
     * Same values as profileId and profileName, read from the backing MutableLiveData instead of
     * the exposed LiveData.
     */
    fun getId() = profileData.value?.id
    fun getDisplayName() = profileData.value?.displayName
}
