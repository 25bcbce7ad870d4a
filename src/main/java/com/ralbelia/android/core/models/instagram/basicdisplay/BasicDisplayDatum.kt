package com.ralbelia.android.core.models.instagram.basicdisplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.instagram.Caption
import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface

import org.parceler.Parcel

@Parcel
class BasicDisplayDatum : InstagramResponseBodyInterface.Companion.Item {
    @SerializedName("id")
    @Expose
    override var id: String? = null

    @SerializedName("media_product_type")
    @Expose
    override var mediaProductType: String? = null

    @SerializedName("media_type")
    @Expose
    override var mediaType: String? = null

    @SerializedName("media_url")
    @Expose
    override var mediaUrl: String? = null

    @SerializedName("username")
    @Expose
    override var username: String? = null

    @SerializedName("thumbnail_url")
    @Expose
    override var thumbnailUrl: String? = null

    /**
     * captionObject below is built from this field when it is read and none was set.
     */
    @SerializedName("caption")
    @Expose
    var captionString: String? = null

    // Built when read, from the caption string at that moment, unless one was set
    override var captionObject: Caption? = null
        get() = field ?: Caption(captionString)
}
