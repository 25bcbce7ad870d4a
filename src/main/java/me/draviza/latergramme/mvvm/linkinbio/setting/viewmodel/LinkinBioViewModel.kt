package me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The link-in-bio page settings of one Instagram profile as the setup and config screens show
 * them: read once from the stored profile, then edited through [LinkinBioConfigViewModel].
 * One instance per activity; the config fragment uses its host's.
 */
class LinkinBioViewModel(
    socialProfileId: Long,
    socialProfileRepository: SocialProfileRepository,
    scope: CoroutineScope
) {
    val linkinBioEnabled = MutableLiveData<Boolean?>()
    val linkinBioUrl = MutableLiveData<String?>()
    val useHeroImage = MutableLiveData<Boolean?>()
    val buttonPrompt = MutableLiveData<String?>()
    val defaultLink = MutableLiveData<String?>()

    init {
        scope.launch {
            show(socialProfileRepository.getInstagramSocialProfile(socialProfileId).filterNotNull().first())
        }
    }

    fun show(profile: InstagramSocialProfile) {
        linkinBioUrl.value = profile.linkinBioSlug
        useHeroImage.value = profile.linkinbioHeroImage
        buttonPrompt.value = profile.linkinbioPrompt
        defaultLink.value = profile.defaultLink
        linkinBioEnabled.value = profile.linkinBioEnabled
    }
}
