/*
 * Loads the social sets for the group id held in saved state, pairs each set with its profiles and
 * publishes the result through the read-only cyviNia LiveData. Nothing is loaded when the
 * ViewModel is built; fetchCyviNia must be called to fill or refresh the map. When the account
 * allows more sets than exist, one extra set is added with a null profile list.
 */
package me.draviza.latergramme.socialProfiles.cyviNia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialSet
import kotlinx.coroutines.launch

@HiltViewModel
class CyviNiaViewModel @Inject constructor(
    private val accountRepository: AccountInfoRepository,
    private val socialProfileRepository: SocialProfileRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Falls back to 0 when the "group_id" key is absent, and that 0 is passed to the repository
     * unchanged.
     */
    private val groupId =
        savedStateHandle.get<Long>("group_id") ?: 0

    private val cyviNiaData = MutableLiveData<Map<SocialSet, List<SocialProfile>?>>()
    val cyviNia: LiveData<Map<SocialSet, List<SocialProfile>?>>
        get() = cyviNiaData

    fun fetchCyviNia() {
        viewModelScope.launch {
            val cyviNia = socialProfileRepository.getSocialSetList(groupId)
            // Profiles are fetched one set after another, one repository call per set, inside the
            // same coroutine.
            val profiles = cyviNia.map {
                it to
                socialProfileRepository.getSocialProfilesOfGivenSocialSet(it.socialSetId)
            }.toMap<SocialSet, List<SocialProfile>?>().toMutableMap()

            // Worked example: 2 sets loaded and an allowance of 3 adds SocialSet(3) mapped to
            // null, so observers can tell it apart from loaded sets.
            if (cyviNia.size < accountRepository.numberOfCyviNiaIncluded())
                profiles[SocialSet(cyviNia.size + 1)] = null

            // viewModelScope runs on the main dispatcher, so value can be set directly here.
            cyviNiaData.value = profiles
        }
    }

    /**
     * Yields null when there is no active group.
     */
    fun getActiveGroupId() = accountRepository.activeGroup.value?.id
}
