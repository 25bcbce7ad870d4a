/*
 * Holds one child media entry's id, media type, URL, permalink, timestamp and username as strings,
 * each null until Gson sets it from the matching JSON key. Unlike the other models here, it
 * carries no @Parcel annotation.
 */
package com.ralbelia.android.core.models.instagram.basicdisplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DatumChild {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("media_type")
    @Expose
    var mediaType: String? = null

    @SerializedName("media_url")
    @Expose
    var mediaUrl: String? = null

    @SerializedName("permalink")
    @Expose
    var permalink: String? = null

    @SerializedName("timestamp")
    @Expose
    var timestamp: String? = null

    @SerializedName("username")
    @Expose
    var username: String? = null
}
