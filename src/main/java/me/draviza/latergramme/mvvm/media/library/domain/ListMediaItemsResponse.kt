/*
 * Response body that Gson fills from the keys "media_items", "grams" and "users"; each list
 * defaults to empty, so mediaItemSize is 0 when its key is absent.
 */
package me.draviza.latergramme.mvvm.media.library.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.presentables.Publishable

@Keep
data class ListMediaItemsResponse(
    @SerializedName("media_items")
    var mediaItems: List<Media> = emptyList(),

    @SerializedName("grams")
    var posts: List<Publishable> = emptyList(),

    @SerializedName("users")
    var users: List<User> = emptyList()
) {
    val mediaItemSize: Int
        get() = mediaItems.size
}
