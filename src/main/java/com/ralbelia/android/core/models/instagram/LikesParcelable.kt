/*
 * Carries a Likes through an Android Parcel as an int key, followed by the count when the object
 * is new to the IdentityCollection in use. read mirrors this, building a Likes from the count or
 * returning the instance already recorded for that key. Sharing one collection across calls keeps
 * a repeated object as one instance; writeToParcel and CREATOR each begin with a new collection.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a Likes for Android parcels: the identity, then count.
 */
class `Likes$$Parcelable`(private val value: Likes?) : Parcelable, ParcelWrapper<Likes> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(value, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Likes? = value

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Likes$$Parcelable`> =
            object : Parcelable.Creator<`Likes$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Likes$$Parcelable` =
                    `Likes$$Parcelable`(read(source, IdentityCollection()))

                override fun newArray(size: Int): Array<`Likes$$Parcelable`?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Likes? {
            val identity = source.readInt()
            // A recorded key means the object was read before. A reserved entry means it is still
            // being built, which is treated as a loop; otherwise the earlier instance is returned.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(identity) as Likes?
            }
            val reservation = identityCollection.reserve()
            val item = Likes()
            identityCollection.put(reservation, item)
            // The count must be read at the same position write puts it, straight after the key.
            item.count = source.readInt()
            identityCollection.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(item: Likes?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // For example, the first write of an object puts it in the collection and writes the
            // new key and its count. A second write with the same collection finds that key and
            // writes it alone.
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
