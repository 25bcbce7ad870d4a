/*
 * Holds one saved caption record, which kotlinx.serialization maps to and from JSON with
 * snake_case keys and Android passes between components as a Parcelable. The Parcel constructor,
 * reached through CREATOR.createFromParcel, reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together. The companion's create builds new records with id
 * and createdTime set to 0.
 */
package com.ralbelia.core.raws.savedcaptions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are the SerialName values where given, and the property names otherwise; lastUsedTime
 * is the only nullable field.
 */
@Serializable
data class SavedCaption(
    val id: Int,
    @SerialName("group_id") val groupId: Int,
    @SerialName("user_id") val userId: Int,
    val title: String,
    val content: String,
    @SerialName("times_used") val timesUsed: Int,
    @SerialName("last_used_time") val lastUsedTime: Long?,
    @SerialName("created_time") val createdTime: Long,
) : Parcelable {

    /**
     * Any change to this read sequence must be matched in writeToParcel, or values land in the
     * wrong fields. The !! on title and content throws if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), // id
        parcel.readInt(), // groupId
        parcel.readInt(), // userId
        parcel.readString()!!, // title
        parcel.readString()!!, // content
        parcel.readInt(), // timesUsed
        parcel.readValue(Long::class.java.classLoader) as? Long, // lastUsedTime
        parcel.readLong() // createdTime
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(groupId)
        parcel.writeInt(userId)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(timesUsed)
        // writeValue writes a type tag with the value, so a null lastUsedTime is read back as null
        // by readValue.
        parcel.writeValue(lastUsedTime)
        parcel.writeLong(createdTime)
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedCaption> {
        override fun createFromParcel(parcel: Parcel): SavedCaption {
            return SavedCaption(parcel)
        }

        override fun newArray(size: Int): Array<SavedCaption?> {
            // The framework fills this array of nulls.
            return arrayOfNulls(size)
        }

        // Use this factory method to create new objects
        fun create(
            groupId: Int,
            userId: Int,
            title: String,
            content: String,
            timesUsed: Int = 0,
            lastUsedTime: Long? = null
        ) = SavedCaption(
            id = 0,
            groupId = groupId,
            userId = userId,
            title = title,
            content = content,
            timesUsed = timesUsed,
            lastUsedTime = lastUsedTime,
            createdTime = 0L
        )
    }
}
