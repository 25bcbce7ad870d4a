/*
 * Carries an Instagram account id, written under the account_id JSON key.
 */
package com.ralbelia.android.websockets.data.social_profile.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstagramSocialProfileUpdate(
    @SerialName("account_id")
    val accountId: Int
)
