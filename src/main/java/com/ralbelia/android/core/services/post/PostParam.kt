/*
 * Gson fields shared by every platform's post body. Subclasses add nothing here, and a request
 * param puts them under "gram".
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
abstract class PostParam {
    @SerializedName("scheduled_time")
    var scheduledTime: Long? = null

    @SerializedName("social_profile_id")
    var socialProfileId: Long? = null

    @SerializedName("caption")
    var caption: String = ""

    @SerializedName("post_media_items")
    var mediaItems: List<Item> = emptyList()
}
