/*
 * A saved caption, mapped to snake_case JSON keys by kotlinx.serialization and sent between
 * Android components as a Parcelable. Parcel reading must follow writeToParcel's order, and the
 * companion both rebuilds instances from a Parcel and builds new ones.
 */
package com.ralbelia.android.core.raws.savedcaptions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Caption(
    val id: Int,
    @SerialName(value = "group_id")
    val groupId: Int,
    @SerialName(value = "user_id")
    val userId: Int,
    val title: String,
    val content: String?,
    @SerialName(value = "times_used")
    val timesUsed: Int,
    @SerialName(value = "last_used_time")
    val lastUsedTime: Long?,
    @SerialName(value = "created_time")
    val createdTime: Long
) : Parcelable {
    /**
     * Reads mirror writeToParcel field for field; reordering two Int reads would silently swap
     * values. title is asserted non-null, since it is never written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(groupId)
        parcel.writeInt(userId)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(timesUsed)
        // writeValue tags the value, so a null lastUsedTime round-trips as null instead of needing
        // a primitive long.
        parcel.writeValue(lastUsedTime)
        parcel.writeLong(createdTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Caption> {
        /**
         * Sets id and createdTime to 0 and, unless given, timesUsed to 0 and lastUsedTime to null.
         */
        fun create(
            groupId: Int,
            userId: Int,
            title: String,
            content: String,
            timesUsed: Int = 0,
            lastUsedTime: Long? = null
        ): Caption =
            Caption(
                id = 0,
                groupId = groupId,
                userId = userId,
                title = title,
                content = content,
                timesUsed = timesUsed,
                lastUsedTime = lastUsedTime,
                createdTime = 0
            )

        override fun createFromParcel(parcel: Parcel): Caption {
            return Caption(parcel)
        }

        override fun newArray(size: Int): Array<Caption?> {
            return arrayOfNulls(size)
        }
    }
}
