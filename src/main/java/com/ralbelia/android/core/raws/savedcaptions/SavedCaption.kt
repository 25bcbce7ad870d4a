/*
 * Represents a saved caption that can move both as JSON, through kotlinx.serialization with
 * snake_case keys set by @SerialName, and as an Android Parcel. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them. CREATOR rebuilds instances from parcels,
 * and its create helper builds new captions with id and createdTime left at zero.
 */
package com.ralbelia.android.core.raws.savedcaptions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A saved caption
 */
@Serializable
data class SavedCaption(
    val id: Int,
    @SerialName("group_id")
    val groupId: Int,
    @SerialName("user_id")
    val userId: Int,
    val title: String,
    val content: String?,
    @SerialName("times_used")
    val timesUsed: Int,
    @SerialName("last_used_time")
    val lastUsedTime: Long?,
    @SerialName("created_time")
    val createdTime: Long,
): Parcelable {
    /**
     * Reads fields in the write order. The !! on title throws if a null string was read.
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
        // writeValue records the value's type, so a null lastUsedTime comes back as null through
        // readValue.
        parcel.writeValue(lastUsedTime)
        parcel.writeLong(createdTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedCaption> {
        /**
         * Builds an unsaved caption with id and createdTime both set to 0 and timesUsed defaulting
         * to 0.
         */
        fun create(
            groupId: Int,
            userId: Int,
            title: String,
            content: String,
            timesUsed: Int = 0,
            lastUsedTime: Long? = null,
        ): SavedCaption {
            return SavedCaption(
                id = 0,
                groupId = groupId,
                userId = userId,
                title = title,
                content = content,
                timesUsed = timesUsed,
                lastUsedTime = lastUsedTime,
                createdTime = 0,
            )
        }

        override fun createFromParcel(parcel: Parcel): SavedCaption {
            return SavedCaption(parcel)
        }

        override fun newArray(size: Int): Array<SavedCaption?> {
            return arrayOfNulls(size)
        }
    }
}
