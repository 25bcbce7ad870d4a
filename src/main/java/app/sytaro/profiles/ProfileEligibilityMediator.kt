/*
 * Combines the profile list and the active account into a LiveData that splits profiles into those
 * the post may switch to and the rest. Each emission from either source is cached and triggers a
 * full re-check. Nothing is emitted until both have delivered non-null values.
 */
package app.sytaro.profiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.profile.selector.ProfileSelectionDataSource
import app.social.profiles.ProfileRuleRegistry
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import media.validation.ValidationResult

class ProfileEligibilityMediator(
    private val rulesEngine: ProfileRuleRegistry,
    private val post: Post,
    profileListSource: LiveData<List<SocialProfile>>,
    accountSource: LiveData<Account?>
) : MediatorLiveData<ProfileSelectionDataSource>() {

    private var profiles: List<SocialProfile>? = null
    private var account: Account? = null

    init {
        // MediatorLiveData observes these sources only while it has an active observer, so the
        // split is computed only while something observes it.
        addSource(profileListSource) { onProfilesChanged(it) }
        addSource(accountSource) { onAccountChanged(it) }
    }

    private fun onProfilesChanged(list: List<SocialProfile>?) {
        this.profiles = list
        update()
    }

    private fun onAccountChanged(acc: Account?) {
        this.account = acc
        update()
    }

    private fun update() {
        // A null from either source clears its cache. From then until a non-null value arrives,
        // the previously published split stays in place.
        val profilesList = profiles ?: return
        val currentAccount = account ?: return
        val eligible = mutableListOf<SocialProfile>()
        val ineligible = mutableListOf<SocialProfile>()

        for (profile in profilesList) {
            // Profiles with no resolved rule or validator are left out of both lists.
            val rule = rulesEngine.resolveRule(profile)?.validator ?: continue

            val result = rule.validateSwitchProfile(post, currentAccount, profile)

            if (result is ValidationResult.Valid) {
                eligible.add(profile)
            } else {
                ineligible.add(profile)
            }
        }
        this.value = ProfileSelectionDataSource.SelectionData(
            eligibleProfiles = eligible,
            otherProfiles = ineligible,
            indicesOfHighlight = emptyList(),
            messages = emptyList()
        )
    }
}
