/*
 * Instagram post payload that adds a first comment, an optional location id and name, an
 * auto-publish flag, a link URL and an optional link-in-bio post, each under its Gson key.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.raws.linkinbio.LinkinbioPost

@Keep
class InstagramPost : PostParam() {
    /**
     * Defaults to an empty string, not null.
     */
    @SerializedName("first_comment")
    var firstComment: String = ""

    @SerializedName("location_id")
    var locationId: String? = null

    @SerializedName("location_name")
    var locationName: String? = null

    @SerializedName("auto_publish")
    var autoPublish: Boolean = false

    @SerializedName("link_url")
    var linkUrl: String? = null

    @SerializedName("linkinbio_post")
    var linkinBioPost: LinkinbioPost? = null
}
