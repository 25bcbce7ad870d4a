/*
 * A Facebook page parsed by Gson and made Parcelable so it can be passed between Android
 * components. writeToParcel and CREATOR.createFromParcel must stay in step: the strings go in
 * field order, each nullable nested object is preceded by a 0/1 presence flag, and selectedPage is
 * stored last as an int.
 */
package com.ralbelia.android.core.facebook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FbPage(
    val name: String,
    val id: String,
    @SerializedName("access_token") val accessToken: String?,
    val picture: Picture?,
    @SerializedName("instagram_business_account") val instagramAccounts: InstagramAccount?,
    var selectedPage: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(accessToken)
        // A 0 marks an absent picture, while a 1 is followed by the picture's own fields, and the
        // reader checks the same flag before delegating to Picture.CREATOR.
        if (picture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            picture.writeToParcel(parcel, flags)
        }

        if (instagramAccounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            instagramAccounts.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (selectedPage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FbPage> {
        override fun createFromParcel(parcel: Parcel): FbPage {
            // Reads in exactly the write order; name and id are asserted non-null because their
            // non-null types mean the writer always stores a value for them.
            return FbPage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Picture.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() != 0) {
                    InstagramAccount.CREATOR.createFromParcel(parcel)
                } else null,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FbPage?> {
            return arrayOfNulls(size)
        }
    }
}
