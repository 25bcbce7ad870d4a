package me.draviza.latergramme.mvvm.facebook.data

/**
 * What the token refresh screens need to know of an Instagram profile: whether it is set up to
 * publish through a Facebook page, and whether its business token still works.
 */
interface InstagramProfileStatus {
    val profileId: String
    val isAutoPublishable: Boolean
    val isBusinessTokenValid: Boolean
    val avatarUrl: String?

    fun getProfileName(): String?
}
