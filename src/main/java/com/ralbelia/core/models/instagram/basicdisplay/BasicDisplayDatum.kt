/*
 * Holds one media item parsed by Gson from the @Expose-annotated JSON keys. Every string property
 * except captionString overrides a member of InstagramResponseBodyInterface.Companion.Item.
 */
package com.ralbelia.core.models.instagram.basicdisplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralbelia.core.models.instagram.Caption
import com.ralbelia.core.models.responses.InstagramResponseBodyInterface

class BasicDisplayDatum : InstagramResponseBodyInterface.Companion.Item {
    @SerializedName("caption")
    @Expose
    var captionString: String? = null

    @SerializedName("media_type")
    @Expose
    override var mediaType: String? = null

    @SerializedName("media_url")
    @Expose
    override var mediaUrl: String? = null

    @SerializedName("username")
    @Expose
    override var username: String? = null

    @SerializedName("id")
    @Expose
    override var id: String? = null

    @SerializedName("thumbnail_url")
    @Expose
    override var thumbnailUrl: String? = null

    /**
     * The getter never returns null. While the backing field is null, it builds a new Caption from
     * captionString on every access and does not store it.
     */
    override var captionObject: Caption? = null
        get() = field ?: Caption(captionString)
}
