/*
 * Holds one caption as parsed by Gson; Caption$$Parcelable copies its four nullable fields across
 * a Parcel.
 */
package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
class Caption(@SerializedName("text") var text: String? = null) {

    @SerializedName("created_time") var createdTime: String? = null
    @SerializedName("from") var from: User? = null
    @SerializedName("id") var id: String? = null

}
