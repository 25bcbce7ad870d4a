/*
 * Holds the fields every platform's post shares. Subclasses add their own fields, and each
 * builder's create() copies its values into them.
 */
package me.draviza.latergramme.mvvm.services.post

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

    /**
     * Holds either PostMediaItem or MediaItem entries, depending on which builder setter ran last.
     */
    @SerializedName("post_media_items")
    var mediaItems: List<Item> = listOf()
}
