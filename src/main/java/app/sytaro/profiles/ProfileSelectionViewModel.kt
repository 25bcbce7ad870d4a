/*
 * Holds a post's profile-selection state: the eligibility mediator fed by the repository's active
 * profiles and account, plan features loaded on request, and lookup of an active profile by id.
 * The post arrives at runtime through Dagger assisted injection, and createFactory wraps that in a
 * ViewModelProvider.Factory.
 */
package app.sytaro.profiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.social.profiles.ProfileRuleRegistry
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.planFeature.model.PlanFeatureModel
import com.ralbelia.android.core.post.domain.model.Post
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import logging.AppLogger

class ProfileSelectionViewModel @AssistedInject constructor(
    private val accountRepository: AccountInfoRepository,
    rulesEngine: ProfileRuleRegistry,
    @Assisted post: Post
) : ViewModel() {

    private val activeProfiles = accountRepository.activeSocialProfiles
    private val activeAccount = accountRepository.activeAccount

    private val _planFeatures = MutableLiveData<PlanFeatureModel?>()
    val planFeatures: LiveData<PlanFeatureModel?> = _planFeatures

    /**
     * Built once per ViewModel with the post given at creation, so its split refers to that post
     * for the ViewModel's lifetime.
     */
    val profileMediator = ProfileEligibilityMediator(
        rulesEngine,
        post,
        activeProfiles,
        activeAccount
    )

    fun loadPlanFeatures() {
        val planFeatureModel = accountRepository.planFeatureDetails
        // Sets the value synchronously, so this must be called on the main thread.
        _planFeatures.value = planFeatureModel
    }

    /**
     * Reads the current value without observing. An unset list is logged and gives null; an id
     * with no match also gives null but logs nothing.
     */
    fun findProfileById(profileId: Int): SocialProfile? {
        val profiles = activeProfiles.value
        if (profiles == null) {
            AppLogger.logError(
                NullPointerException("Social profiles list can not be null")
            )
            return null
        }
        return profiles.find { it.id == profileId }
    }

    @AssistedFactory
    interface ProfileSelectionAssistedFactory {
        fun create(post: Post): ProfileSelectionViewModel
    }

    companion object {
        fun createFactory(
            assistedFactory: ProfileSelectionAssistedFactory,
            post: Post
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored: whatever class is requested, the assisted factory builds
                 * a ProfileSelectionViewModel for the captured post and it is cast to T.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(post) as T
                }
            }
        }
    }
}
