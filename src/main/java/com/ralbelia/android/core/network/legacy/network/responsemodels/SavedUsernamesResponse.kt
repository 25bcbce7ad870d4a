package com.ralbelia.android.core.network.legacy.network.responsemodels

import com.google.gson.annotations.SerializedName

/**
 * Usernames saved for user tagging on a social profile.
 */
class SavedUsernamesResponse(
    @SerializedName("saved_usernames")
    val savedUsernames: List<String> = emptyList()
)
