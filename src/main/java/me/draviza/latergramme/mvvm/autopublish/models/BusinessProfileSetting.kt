/*
 * Wraps a SocialProfile as an auto-publish setting. The initial auto-publish state is chosen once,
 * at construction, from the profile's business-account checks. Display fields are copied with
 * empty-string defaults.
 */
package me.draviza.latergramme.mvvm.autopublish.models

import androidx.databinding.a
import androidx.databinding.l_2
import com.ralbelia.core.models.SocialProfile
import me.draviza.latergramme.s.a.d.AutoPubState

class BusinessProfileSetting(val socialProfile: SocialProfile) : a(), AutoPublishSetting {

    // Observable so the state can be updated after creation
    val autoPubState: l_2<AutoPubState> = if (socialProfile.hasBusinessAccountSetup()) {
        // With a business account, the publishable check picks between the two states;
        // NotAutoPublishable also receives the raw nickname, without the empty-string default
        // applied below.
        if (socialProfile.isBusinessAutoPublishable()) {
            l_2(AutoPubState.AutoPublishable(socialProfileId = socialProfile.id))
        } else {
            l_2(
                AutoPubState.NotAutoPublishable(
                    socialProfileId = socialProfile.id,
                    connectedNick = socialProfile.nickname
                )
            )
        }
    } else {
        // Without a business account, the state carries only the profile id.
        l_2(AutoPubState.Unconfigured(socialProfile.id))
    }

    /**
     * These values are read once, so later profile changes are not reflected.
     */
    val accountName = socialProfile.displayName ?: ""
    val nickname = socialProfile.nickname ?: ""
    val avatarUrl = socialProfile.avatarUrl ?: ""
    val businessAccountId = socialProfile.businessAccountId ?: ""
    val socialProfileId = socialProfile.id

    override val sortPriority = Priority.BUSINESS_PROFILE.value
}
