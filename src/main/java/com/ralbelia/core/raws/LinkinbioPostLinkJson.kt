/*
 * Carries one link entry (id, linkinbio_post_id, link_url) decoded from JSON by field name, and
 * parcels it in the same way as LinkinbioPostJson, which rebuilds arrays of these entries through
 * this CREATOR.
 */
package com.ralbelia.core.raws

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LinkinbioPostLinkJson(
    @SerializedName("id") var id: Int = 0
) : Parcelable {

    @SerializedName("linkinbio_post_id") var linkinbioPostId: Int = 0
    @SerializedName("link_url") var linkUrl: String? = null

    /**
     * Reads id, linkinbioPostId and linkUrl in exactly the order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        linkinbioPostId = parcel.readInt()
        linkUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(linkinbioPostId)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkinbioPostLinkJson> {
        override fun createFromParcel(parcel: Parcel): LinkinbioPostLinkJson {
            return LinkinbioPostLinkJson(parcel)
        }

        override fun newArray(size: Int): Array<LinkinbioPostLinkJson?> {
            return arrayOfNulls(size)
        }
    }
}
