/*
 * Holds one page of media-library results, decoded by Gson from JSON: media items, posts read from
 * the "grams" key, and users.
 */
package com.ralbelia.android.core.account.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.presentables.Publishable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson leaves keys
 * missing from the JSON as empty lists.
 */
@Keep
data class ListMediaItemsResponse(
    @SerializedName("media_items")
    var mediaItems: List<Media> = emptyList(),
    @SerializedName("grams")
    var posts: List<Publishable> = emptyList(),
    @SerializedName("users")
    var users: List<User> = emptyList()
)
