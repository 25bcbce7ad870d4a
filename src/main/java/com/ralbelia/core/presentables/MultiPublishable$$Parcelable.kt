/*
 * Moves a MultiPublishable through an Android Parcel by wrapping it and writing its fields in a
 * fixed order. The companion write and read share one IdentityCollection with the wrappers for
 * PublishableMetadata, ResolutionMedia, ThumbnailMedia and ResourceItem. Any object seen twice
 * within one top-level write is therefore sent once and afterward as its integer id. read must
 * consume exactly the sequence write produces: id, identifier, type, metadata, scheduledTime,
 * postType, postedTime, active, resolutions, thumbnails, socialProfileId, resource list.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `MultiPublishable$$Parcelable` : ParcelWrapper<MultiPublishable>, Parcelable {

    private val parcel: MultiPublishable

    constructor(`$$parcel`: MultiPublishable) {
        this.parcel = `$$parcel`
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `MultiPublishable$$Parcelable`.write(this.parcel, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): MultiPublishable = this.parcel

    override fun describeContents(): Int = 0

    companion object {

        /**
         * Static CREATOR that Android uses to rebuild the wrapper. Each rebuild starts with an
         * empty tracker, so ids only match within one parcel write.
         */
        @JvmField val CREATOR: Parcelable.Creator<`MultiPublishable$$Parcelable`> = object : Parcelable.Creator<`MultiPublishable$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `MultiPublishable$$Parcelable` =
                    `MultiPublishable$$Parcelable`(`MultiPublishable$$Parcelable`.read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`MultiPublishable$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(`$$output`: MultiPublishable, parcel: Parcel, flags: Int, tracker: IdentityCollection) {
            val `$$tracked` = tracker.getKey(`$$output`)
            if (`$$tracked` != -1) {
                parcel.writeInt(`$$tracked`)
            } else {
                parcel.writeInt(tracker.put(`$$output`))
                parcel.writeInt(`$$output`.identifier)
                parcel.writeString(`$$output`.type)
                // Nested objects are written inline at this point in the sequence with the same
                // tracker, so their ids share one numbering with this object.
                `PublishableMetadata$$Parcelable`.write(`$$output`.metadata, parcel, flags, tracker)
                parcel.writeLong(`$$output`.scheduledTime)
                parcel.writeString(`$$output`.postType)
                // Nullable Long: -1 for null, otherwise 1 then the value, so postedTime 1000
                // becomes the int 1 followed by the long 1000.
                if (`$$output`.postedTime == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(`$$output`.postedTime!!)
                }
                // Boolean stored as an int, 1 for true and 0 for false; read maps only 1 back to
                // true.
                parcel.writeInt(if (`$$output`.active) 1 else 0)
                `ResolutionMedia$$Parcelable`.write(`$$output`.resolutions, parcel, flags, tracker)
                `ThumbnailMedia$$Parcelable`.write(`$$output`.thumbnails, parcel, flags, tracker)
                if (`$$output`.socialProfileId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(`$$output`.socialProfileId!!)
                }
                if (`$$output`.resourceItems == null) {
                    parcel.writeInt(-1)
                } else {
                    // The list goes out as its size then each item, or -1 for null, which read
                    // turns back into a null list.
                    parcel.writeInt(`$$output`.resourceItems!!.size)
                    for (item in `$$output`.resourceItems!!) {
                        `ResourceItem$$Parcelable`.write(item, parcel, flags, tracker)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, tracker: IdentityCollection): MultiPublishable {
            val `$$assigned` = parcel.readInt()
            // Known ids resolve to the shared instance; a reserved id still being built means a reference loop.
            if (tracker.containsKey(`$$assigned`)) {
                if (tracker.isReserved(`$$assigned`)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return tracker.get(`$$assigned`) as MultiPublishable
                }
            } else {
                val `$$object`: MultiPublishable
                val `$$newId` = tracker.reserve()
                `$$object` = MultiPublishable(parcel.readInt())
                // Bound under the reserved id before nested objects are read; the writer's id is
                // bound only after every field is set.
                tracker.put(`$$newId`, `$$object`)
                // Throws if the parcel holds a null string here, since type is non-null.
                `$$object`.type = parcel.readString()!!
                `$$object`.metadata = `PublishableMetadata$$Parcelable`.read(parcel, tracker)
                `$$object`.scheduledTime = parcel.readLong()
                `$$object`.postType = parcel.readString()
                `$$object`.postedTime = if (parcel.readInt() < 0) {
                    null
                } else {
                    parcel.readLong()
                }
                `$$object`.active = parcel.readInt() == 1
                `$$object`.resolutions = `ResolutionMedia$$Parcelable`.read(parcel, tracker)
                `$$object`.thumbnails = `ThumbnailMedia$$Parcelable`.read(parcel, tracker)
                `$$object`.socialProfileId = if (parcel.readInt() < 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val `$$len` = parcel.readInt()
                `$$object`.resourceItems = if (`$$len` < 0) {
                    null
                } else {
                    val `$$list` = java.util.ArrayList<ResourceItem>(`$$len`)
                    for (`$$item` in 0 until `$$len`) {
                        `$$list`.add(`ResourceItem$$Parcelable`.read(parcel, tracker))
                    }
                    `$$list`
                }
                tracker.put(`$$assigned`, `$$object`)
                return `$$object`
            }
        }
    }
}
