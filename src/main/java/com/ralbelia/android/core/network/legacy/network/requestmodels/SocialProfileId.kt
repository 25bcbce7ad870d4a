/*
 * Holds a social profile id that Gson writes as social_profile_id and that can travel in a Parcel
 * as one int.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class SocialProfileId(
  @SerializedName("social_profile_id") var socialProfileId: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only this int is written, so a subclass such as GetPostsRequestParam comes back from
        // CREATOR as a plain SocialProfileId.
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

    constructor(parcel: Parcel) : this(parcel.readInt())
}
