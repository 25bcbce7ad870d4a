/*
 * Holds one saved caption and converts it to the local database entity, the remote model and an
 * Android Parcel. The parcel format writes the fields in declaration order and puts an int flag
 * before each nullable field. CREATOR reads the fields back in that same order, so writeToParcel
 * and createFromParcel must change together.
 */
package com.ralbelia.android.core.caption.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.android.core.caption.local.entity.SavedCaptionEntity
import com.ralbelia.android.core.caption.remote.SavedCaptionRemote

data class SavedCaption(
    val id: Int,
    val clusterId: Long?,
    val groupId: Int,
    val userId: Int,
    val title: String,
    val content: String,
    val timesUsed: Int?,
    val lastUsedTime: Long?,
    val createdTime: Long?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedCaption> =
            object : Parcelable.Creator<SavedCaption> {
                // A zero flag means null, and the value itself is not read. For example, a null
                // clusterId writes only 0, so the next read is groupId. The !! on title and
                // content holds because writeToParcel always writes those non-null strings.
                override fun createFromParcel(parcel: Parcel) = SavedCaption(
                    id = parcel.readInt(),
                    clusterId =
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    groupId = parcel.readInt(),
                    userId = parcel.readInt(),
                    title = parcel.readString()!!,
                    content = parcel.readString()!!,
                    timesUsed =
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    lastUsedTime =
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    createdTime =
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )

                override fun newArray(size: Int) = arrayOfNulls<SavedCaption>(size)
            }
    }

    fun asLocalModel(): SavedCaptionEntity {
        // The id field becomes the entity's captionId, and every other field copies across under
        // the same name.
        return SavedCaptionEntity(
            captionId = this.id,
            clusterId = this.clusterId,
            groupId = this.groupId,
            userId = this.userId,
            title = this.title,
            content = this.content,
            timesUsed = this.timesUsed,
            lastUsedTime = this.lastUsedTime,
            createdTime = this.createdTime
        )
    }

    fun asRemoteModel(): SavedCaptionRemote {
        return SavedCaptionRemote(
            id = this.id,
            clusterId = this.clusterId,
            groupId = this.groupId,
            userId = this.userId,
            title = this.title,
            content = this.content,
            timesUsed = this.timesUsed,
            lastUsedTime = this.lastUsedTime,
            createdTime = this.createdTime
        )
    }

    override fun describeContents(): Int = 0

    /**
     * flags is unused. Each nullable value is written as 0 when null, or as 1 followed by the
     * value. For example, timesUsed 3 writes 1 and then 3.
     */
    override fun writeToParcel(out: Parcel,
                               flags: Int) {
        out.writeInt(id)
        // Write 0 or 1 to denote if the value is null.
        if (clusterId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(clusterId)
        }
        out.writeInt(groupId)
        out.writeInt(userId)
        out.writeString(title)
        out.writeString(content)
        if (timesUsed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(timesUsed)
        }
        if (lastUsedTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastUsedTime)
        }
        if (createdTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(createdTime)
        }
    }
}
