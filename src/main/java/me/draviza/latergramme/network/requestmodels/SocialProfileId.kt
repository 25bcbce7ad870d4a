/*
 * Holds a social profile id that Gson writes as "social_profile_id" and that can pass through an
 * Android Parcel. Subclasses add request fields on top of it.
 */
package me.draviza.latergramme.network.requestmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class SocialProfileId(@SerializedName("social_profile_id") var socialProfileId: Int) : Parcelable {
    /**
     * Reads back the single int that writeToParcel writes, so the two must change together.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(socialProfileId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialProfileId> {
        override fun createFromParcel(parcel: Parcel): SocialProfileId {
            return SocialProfileId(parcel)
        }

        override fun newArray(size: Int): Array<SocialProfileId?> {
            return arrayOfNulls(size)
        }
    }
}
