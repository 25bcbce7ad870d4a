/*
 * Maps one media entry from JSON through Gson, keeping id, type, URL, permalink, timestamp and
 * username as nullable strings.
 */
package com.ralbelia.core.models.instagram.basicdisplay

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

    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("timestamp")
    @Expose
    var timestamp: String? = null

    @SerializedName("username")
    @Expose
    var username: String? = null
}
