/*
 * Merges the account, the profile list, the selected media and the selection-education flag into
 * one SelectionData value. Each source stores its latest value and calls update, which recomputes
 * only once all four are non-null. Each profile is checked against the rules engine's constraint
 * for the selected media and sorted into a valid or an invalid list. An error message is collected
 * for each invalid profile. Until the education flag is true, the first entry is highlighted.
 */
package sytaro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.profile.selector.ProfileSelectionDataSource.SelectionData
import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.rules.RulesEngine
import com.ralbelia.android.core.sytaro.rules.media.constraits.BaseMediaConstraint
import app.utils.asLiveData
import prefs.ObservableValue

class ProfileConstraintMediator(
    private val rulesEngine: RulesEngine,
    selectProfileEducated: ObservableValue<Boolean>,
    accountSource: LiveData<Account>,
    profileListSource: LiveData<List<SocialProfile>>,
    selectedMediaSource: LiveData<List<ScheduleMedia>>,
    private val isTikTokCreateEnabled: LiveData<Boolean> = MutableLiveData(false)
) : MediatorLiveData<SelectionData>() {

    private var profiles: List<SocialProfile>? = null
    private var account: Account? = null
    private var selectedMedia: List<ScheduleMedia>? = null
    private var profileEducated: Boolean? = null

    init {
        addSource(accountSource, this::onAccountChanged)
        addSource(profileListSource, this::onProfilesChanged)
        addSource(selectedMediaSource, this::onMediaChanged)

        addSource(selectProfileEducated.asLiveData()) { onEducatedChanged(it) }

    }

    private fun onAccountChanged(account: Account?) {
        this.account = account
        update()
    }

    // TikTok profiles are only offered when TikTok create is enabled
    private fun onProfilesChanged(profiles: List<SocialProfile>?) {
        // The TikTok flag is read only when the profile list changes; it is not a source, so a
        // later change to it takes effect only on the next profile update.
        val soicalList = if (isTikTokCreateEnabled.value != true) profiles?.filter { !it.isTiktok } else profiles
        this.profiles = soicalList
        update()
    }

    private fun onMediaChanged(media: List<ScheduleMedia>?) {
        selectedMedia = media
        update()
    }

    private fun onEducatedChanged(isEducated: Boolean?) {
        profileEducated = isEducated
        update()
    }

    private fun update() {
        // No value is emitted until every input has arrived at least once.
        val profiles = profiles ?: return
        val account = account ?: return
        val selectedMedia = selectedMedia ?: return
        val isEducated = profileEducated ?: return

        val valid = mutableListOf<SocialProfile>()
        val invalid = mutableListOf<SocialProfile>()
        val messages = mutableListOf<ValidateSocialProfileErrorMessage>()

        profiles.forEach { p ->
            val constraint = rulesEngine.constraintForSchedule(account, p, selectedMedia)?.value as BaseMediaConstraint?
                    ?: return@forEach
            if (constraint.isValidForSchedule(selectedMedia)) {
                valid.add(p)
            } else {
                invalid.add(p)
                // Messages line up with the invalid list: the n-th message belongs to the n-th
                // invalid profile.
                messages.add(constraint.errorMessage)
            }
        }

        // The first profile is highlighted until the selection education was shown
        val highlight = if (isEducated) emptyList() else listOf(0)

        // For example, with three profiles where the second fails and isEducated is false, this
        // yields two valid profiles, one invalid profile, one message and highlight [0].
        value = SelectionData(valid, invalid, highlight, messages)
    }
}
