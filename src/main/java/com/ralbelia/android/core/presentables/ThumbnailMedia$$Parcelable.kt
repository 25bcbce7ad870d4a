/*
 * Carries a ThumbnailMedia across an Android Parcel using Parceler's IdentityCollection. write
 * stores the object's index and then its three SizedMedia in the fixed order small, medium, large,
 * each through the SizedMedia writer with the same identity set. read reverses this: it treats an
 * index it has already seen as a back-reference, and otherwise reads the three sizes in the same
 * order and builds the object from them.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ThumbnailMedia$$Parcelable`(media: ThumbnailMedia?) : Parcelable, ParcelWrapper<ThumbnailMedia> {

    private var thumbnailMedia: ThumbnailMedia? = media

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write uses a new identity table, so indexes only refer to objects inside
        // this parcel.
        write(thumbnailMedia, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ThumbnailMedia? {
        return thumbnailMedia
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ThumbnailMedia$$Parcelable`> = object : Parcelable.Creator<`ThumbnailMedia$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ThumbnailMedia$$Parcelable` {
                return `ThumbnailMedia$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ThumbnailMedia$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: ThumbnailMedia?, parcel: Parcel, flags: Int, identitySet: IdentityCollection) {
            // Any result other than -1 means the instance was already written, so only its index
            // goes out.
            var index = identitySet.getKey(`object`)
            if (index != -1) {
                // Already written: only the reference is stored
                parcel.writeInt(index)
                return
            }
            // Registers the thumbnails before their sizes are written, so a repeated SizedMedia
            // reference becomes an index.
            index = identitySet.put(`object`)
            parcel.writeInt(index)
            // The order small, medium, large must match the three reads in read, or the sizes
            // would land in the wrong fields.
            val small: com.ralbelia.android.core.presentables.SizedMedia? = `object`!!.small
            `SizedMedia$$Parcelable`.write(small, parcel, flags, identitySet)
            val medium: com.ralbelia.android.core.presentables.SizedMedia? = `object`.medium
            `SizedMedia$$Parcelable`.write(medium, parcel, flags, identitySet)
            val large: com.ralbelia.android.core.presentables.SizedMedia? = `object`.large
            `SizedMedia$$Parcelable`.write(large, parcel, flags, identitySet)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): ThumbnailMedia? {
            val id = parcel.readInt()
            val exist = identityTable.containsKey(id)
            if (exist) {
                if (identityTable.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get(id) as ThumbnailMedia?
            }
            // The slot stays reserved while the sizes are read; a size that points back to it
            // counts as an instance loop and throws.
            val newId = identityTable.reserve()
            val small = `SizedMedia$$Parcelable`.read(parcel, identityTable)
            val medium = `SizedMedia$$Parcelable`.read(parcel, identityTable)
            val large = `SizedMedia$$Parcelable`.read(parcel, identityTable)
            // The object can only be built after all three sizes are read, because they are its
            // constructor arguments.
            val result: com.ralbelia.android.core.presentables.ThumbnailMedia = ThumbnailMedia(small, medium, large)
            identityTable.put(newId, result)
            // Stores it under the index read from the parcel too, so later back-references to that
            // index return this instance.
            identityTable.put(id, result)
            return result
        }
    }
}
