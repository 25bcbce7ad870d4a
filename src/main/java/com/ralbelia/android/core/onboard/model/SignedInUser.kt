/*
 * Describes a signed-in user and lets it pass through Android Parcels. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Reordering either side alone makes every later field read the wrong
 * value.
 */
package com.ralbelia.android.core.onboard.model

import android.os.Parcel
import android.os.Parcelable

data class SignedInUser(
    val userId: Int = 0,
    val accountId: Int = 0,
    val authToken: String = "",
    var basicDisplayToken: String = "",
    val email: String = "",
    val nickName: String? = "",
    val isGhosting: Boolean = false,
    val name: String? = ""
) : Parcelable {

    /**
     * A null nickName or name is written as a null string and comes back as "", so a round trip
     * does not keep null. isGhosting travels as 1 or 0.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt() == 1,
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, i: Int) = with(dest) {
        writeInt(userId)
        writeInt(accountId)
        writeString(authToken)
        writeString(basicDisplayToken)
        writeString(email)
        writeString(nickName)
        writeInt((if (isGhosting) 1 else 0))
        writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignedInUser> = object : Parcelable.Creator<SignedInUser> {
            override fun createFromParcel(source: Parcel): SignedInUser = SignedInUser(source)
            override fun newArray(size: Int): Array<SignedInUser?> = arrayOfNulls(size)
        }
    }
}
