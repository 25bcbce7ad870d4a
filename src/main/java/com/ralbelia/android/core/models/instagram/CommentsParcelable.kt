/*
 * Carries a Comments through an Android Parcel. write emits an int key, plus the count the first
 * time an object is met in a given IdentityCollection, and read turns those ints back into an
 * object. Passing one collection through several calls lets a repeated object go out as its key
 * alone and come back as the same instance. writeToParcel and CREATOR each start a fresh
 * collection.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a Comments for Android parcels: the identity, then count.
 */
class `Comments$$Parcelable`(private val value: Comments?) : Parcelable, ParcelWrapper<Comments> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(value, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Comments? = value

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Comments$$Parcelable`> =
            object : Parcelable.Creator<`Comments$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Comments$$Parcelable` =
                    `Comments$$Parcelable`(read(source, IdentityCollection()))

                override fun newArray(size: Int): Array<`Comments$$Parcelable`?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Comments? {
            val identity = source.readInt()
            // A known key returns the earlier instance; for example, a second read of key 4 gives
            // the object built on the first. A key that is still reserved means that object is
            // mid-build, which is a loop.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(identity) as Comments?
            }
            val reservation = identityCollection.reserve()
            val item = Comments()
            identityCollection.put(reservation, item)
            // Read order must match write order, which here is the count alone.
            item.count = source.readInt()
            identityCollection.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(item: Comments?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // A key other than -1 means this collection already holds the object, so only the key
            // is written.
            val identity = identityCollection.getKey(item)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(identityCollection.put(item))
                dest.writeInt(item!!.count)
            }
        }
    }
}
