/*
 * Adds Pinterest's album and link URL, both nullable, to the fields every PostParam carries.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PinterestPost : PostParam() {
    @SerializedName("album")
    var album: String? = null

    @SerializedName("link_url")
    var linkUrl: String? = null
}
