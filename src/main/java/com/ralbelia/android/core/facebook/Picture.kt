/*
 * Wraps a single URL string in two nested Parcelable data classes so it can travel inside Android
 * Parcels. Picture delegates writing to its detail, and its CREATOR reads the same string back
 * through PictureDetail.CREATOR.
 */
package com.ralbelia.android.core.facebook

import android.os.Parcel
import android.os.Parcelable

data class Picture(
    val data: PictureDetail
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Picture> = object : Parcelable.Creator<Picture> {

            override fun createFromParcel(parcel: Parcel): Picture = Picture(PictureDetail.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
        }
    }

    data class PictureDetail(
            val url : String
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<PictureDetail> = object : Parcelable.Creator<PictureDetail> {

                // The non-null assertion throws if the parcel holds null at this position.
                override fun createFromParcel(parcel: Parcel): PictureDetail = PictureDetail(
                    parcel.readString()!!
                )
                override fun newArray(size: Int): Array<PictureDetail?> = arrayOfNulls(size)
            }
        }
    }
}
