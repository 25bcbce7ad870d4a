/*
 * Lets the user edit the link-in-bio settings and send them to the server. Each setter writes
 * straight into the shared LinkinBioViewModel's LiveData, and submit builds its request from those
 * same fields. modified, loading, error and successEvent are the signals the screen observes.
 */
package me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import app.utils.Event
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.draviza.latergramme.mvvm.linkinbio.setting.domain.LinkinBioSetupReqBody
import me.draviza.latergramme.mvvm.linkinbio.setting.domain.ProfilePayload

/**
 * Edits the settings that [viewModel] shows and sends them to the server, which enables the
 * link-in-bio page. On success the stored profile and [viewModel] take the server's answer.
 */
class LinkinBioConfigViewModel(
    private val socialProfileId: Long,
    private val viewModel: LinkinBioViewModel,
    private val socialProfileRepository: SocialProfileRepository,
    private val scope: CoroutineScope
) {
    /**
     * Turns true only when an edit actually changes a value. It goes back to false after a
     * successful submit; a failed submit leaves it true.
     */
    val modified = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val error = MutableLiveData<Event<Throwable>>()
    val successEvent = MutableLiveData<Event<Unit>>()

    fun setUseHeroImage(useHeroImage: Boolean) = edit(viewModel.useHeroImage, useHeroImage)

    fun setButtonLabel(label: String) = edit(viewModel.buttonPrompt, label)

    fun setDefaultLink(link: String) = edit(viewModel.defaultLink, link)

    /**
     * Writes only when the value differs, so an edit that changes nothing does not raise modified:
     * setting the label to "Shop" while buttonPrompt already holds "Shop" leaves modified false.
     */
    private fun <T> edit(field: MutableLiveData<T?>, value: T) {
        if (field.value != value) {
            field.value = value
            modified.value = true
        }
    }

    fun submit() {
        // Unset fields go out as defaults: a null link or prompt becomes an empty string, and a
        // null hero flag becomes false.
        val payload = ProfilePayload(
            defaultLink = viewModel.defaultLink.value.orEmpty(),
            linkinbioPrompt = viewModel.buttonPrompt.value.orEmpty(),
            linkinbioHeroImage = viewModel.useHeroImage.value ?: false
        )
        loading.value = true
        scope.launch {
            val result = socialProfileRepository.updateLinkinBio(socialProfileId, LinkinBioSetupReqBody(payload))
            // Cleared before the result is checked, so loading ends on success and on error alike.
            loading.value = false
            when (result) {
                is RepositoryRemoteResult.Success -> {
                    (result.value as? InstagramSocialProfile)?.let { viewModel.show(it) }
                    modified.value = false
                    successEvent.value = Event(Unit)
                }
                is RepositoryRemoteResult.Error -> error.value = Event(result.remoteError.throwable)
                else -> Unit
            }
        }
    }
}
