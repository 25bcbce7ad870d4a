/*
 * Row model for a social profile that is not a business profile. It flattens the profile's
 * nullable fields for data binding.
 */
package me.draviza.latergramme.mvvm.autopublish.models

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.ralbelia.core.models.SocialProfile

class NonBusinessProfileSetting(val socialProfile: SocialProfile) : BaseObservable(), AutoPublishSetting {
    /**
     * Null profile fields become empty strings, so bindings never receive null.
     */
    val accountName: String = socialProfile.displayName ?: ""
    val nickname: String = socialProfile.nickname ?: ""
    val avatarUrl: String = socialProfile.avatarUrl ?: ""
    val socialProfileId: Int = socialProfile.id

    /**
     * Starts as false, and observers are notified whenever it changes.
     */
    val isRefreshing = ObservableBoolean(false)

    val linkUrlPair =
        listOf(
            "Switch" to "https://help.example/hc/en-us/articles/360042770474-How-to-Switch-your-Personal-Instagram-Profile-to-a-Business-Profile/"
        )

    override val sortPriority = Priority.NON_BUSINESS_PROFILE.value
}
