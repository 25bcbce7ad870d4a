/*
 * Parcelable, observable record of a chosen Facebook page: name, id and access token. The parcel
 * constructor, writeToParcel and CREATOR must agree on the order name, id, accessToken, so
 * reordering one side breaks round trips.
 */
package me.draviza.latergramme.mvvm.autopublish.models

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class FacebookPageSelection(
    val name: String,
    val id: String = "",
    val accessToken: String
) : BaseObservable(), Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; BaseObservable null string read becomes an empty
     * string.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    /**
     * Zero means no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(accessToken)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable lookup expects by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FacebookPageSelection> =
            object : Parcelable.Creator<FacebookPageSelection> {
                override fun createFromParcel(source: Parcel): FacebookPageSelection =
                    FacebookPageSelection(source)

                // Slots stay null until filled, hence the nullable element type.
                override fun newArray(size: Int): Array<FacebookPageSelection?> = arrayOfNulls(size)
            }
    }
}
