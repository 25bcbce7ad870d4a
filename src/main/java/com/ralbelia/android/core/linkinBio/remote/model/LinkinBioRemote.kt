/*
 * Gson model of a link-in-bio post, mapping JSON keys to Kotlin property names, some of which
 * differ from the keys.
 */
package com.ralbelia.android.core.linkinBio.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only id has a default (0L); every other field must be passed, though several accept null.
 */
data class LinkinBioRemote(
    @SerializedName("id")
    val id: Long = 0L,

    @SerializedName("instagram_profile_id")
    val socialProfileId: Long,

    @SerializedName("post_id")
    val postId: Long,

    @SerializedName("link_url")
    val linkUrl: String?,

    @SerializedName("caption")
    val caption: String,

    @SerializedName("network_type")
    val networkType: String?,

    @SerializedName("media_id")
    val instagramMediaId: String?,

    @SerializedName("post_type")
    val postType: String?
)
