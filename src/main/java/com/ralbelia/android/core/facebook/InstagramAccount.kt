/*
 * Instagram account id and optional username, made Parcelable so FbPage can write it inline within
 * its own parcel.
 */
package com.ralbelia.android.core.facebook

import android.os.Parcel
import android.os.Parcelable

data class InstagramAccount(
    val id: String,
    val username: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstagramAccount> {
        /**
         * Reads the two strings back in write order; id is asserted non-null since its type
         * forbids null, while username may come back null.
         */
        override fun createFromParcel(parcel: Parcel): InstagramAccount {
            return InstagramAccount(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InstagramAccount?> {
            return arrayOfNulls(size)
        }
    }
}
