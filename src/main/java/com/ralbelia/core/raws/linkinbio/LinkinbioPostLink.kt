/*
 * Link row of a Linkinbio post, decoded from JSON by kotlinx.serialization and moved between
 * Android components as a Parcelable. The parcel format is three values, written by writeToParcel
 * and read back in the same order by the secondary constructor.
 */
package com.ralbelia.core.raws.linkinbio

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkinbioPostLink(
    val id: Int = 0,
    @SerialName("linkinbio_post_id")
    val linkinbioPostId: Int = 0,
    @SerialName("link_url")
    val linkUrl: String? = null,
) : Parcelable {
    /**
     * Reads id, linkinbioPostId, then linkUrl, matching writeToParcel; changing either order alone
     * would swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(linkinbioPostId)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkinbioPostLink> {
        override fun createFromParcel(parcel: Parcel): LinkinbioPostLink {
            return LinkinbioPostLink(parcel)
        }

        override fun newArray(size: Int): Array<LinkinbioPostLink?> {
            return arrayOfNulls(size)
        }
    }
}
