/*
 * Gson wrapper for a page list under the JSON data key, made Parcelable by writing the count
 * followed by each page.
 */
package com.ralbelia.android.core.facebook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FbPageListResponse(
    @SerializedName("data") val fbPageList: List<FbPage>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many pages to read through
        // List(size), and reordering it would misalign every later read.
        parcel.writeInt(fbPageList.size)

        fbPageList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FbPageListResponse> {
        override fun createFromParcel(parcel: Parcel): FbPageListResponse {
            return FbPageListResponse(
                List(parcel.readInt()) {
                    FbPage.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FbPageListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
