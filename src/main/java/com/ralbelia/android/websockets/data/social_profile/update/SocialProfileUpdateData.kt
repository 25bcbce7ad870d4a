/*
 * Holds an account id, keyed by its property name accountId, not account_id.
 */
package com.ralbelia.android.websockets.data.social_profile.update

import kotlinx.serialization.Serializable

@Serializable
data class SocialProfileUpdateData(
    val accountId: Int
)
