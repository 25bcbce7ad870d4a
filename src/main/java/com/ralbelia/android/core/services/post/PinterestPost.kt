/*
 * Pinterest post payload that adds an optional album and link URL, serialized as album and
 * link_url.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PinterestPost : PostParam() {
    @SerializedName("album")
    var album: String? = null

    @SerializedName("link_url")
    var linkUrl: String? = null
}
