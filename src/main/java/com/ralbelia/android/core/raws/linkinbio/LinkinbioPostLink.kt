/*
 * Models one link attached to a Linkinbio post, decoded from snake_case JSON keys by
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.ralbelia.android.core.raws.linkinbio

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
    val linkUrl: String? = null
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. Both ids are plain ints, so
     * changing the order on either side would silently swap id and linkinbioPostId.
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
