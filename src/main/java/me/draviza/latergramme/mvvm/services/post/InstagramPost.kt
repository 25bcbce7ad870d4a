/*
 * Extends PostParam with fields that Gson writes under snake_case names: first comment,
 * auto-publish flag, link URL, link-in-bio post, and location id and name.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.raws.linkinbio.LinkinbioPost

@Keep
class InstagramPost : PostParam() {

    @SerializedName("first_comment")
    var firstComment: String = ""

    @SerializedName("auto_publish")
    var autoPublish = false

    @SerializedName("link_url")
    var linkUrl: String? = null

    @SerializedName("linkinbio_post")
    var linkinBioPost: LinkinbioPost? = null

    @SerializedName("location_id")
    var locationId: String? = null

    @SerializedName("location_name")
    var locationName: String? = null

}
