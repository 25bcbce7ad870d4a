/*
 * Holds the paging values of a response as parsed by Gson: min and max ids, tag ids, the next URL
 * and a deprecation warning.
 */
package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Pagination {

    @SerializedName("next_min_id")
    var nextMinId: String? = null

    @SerializedName("min_tag_id")
    var minTagId: String? = null

    @SerializedName("deprecation_warning")
    var deprecationWarning: String? = null

    @SerializedName("next_max_id")
    var nextMaxId: String? = null

    @SerializedName("next_url")
    var nextUrl: String? = null

    /**
     * When no tag id was set, reads fall back to nextMaxId.
     */
    @SerializedName("next_max_tag_id")
    var nextMaxTagId: String? = null
        get() = if (field != null) field else nextMaxId
}
