/*
 * Carries a social profile's ids and token; a non-empty business account id marks a business
 * account.
 */
package com.ralbelia.android.core.instagram

data class InstagramAuth(
    val socialProfileId: String,
    val socialProfileName: String,
    val businessAccountId: String,
    val basicDisplayToken: String
) {
    val isBusinessAccount: Boolean
        get() = businessAccountId.isNotEmpty()
}
