/*
 * Carries a Location through an Android Parcel as an int key, followed by the name when the object
 * is new to the IdentityCollection in use. read reverses this, either returning the instance
 * already recorded for the key or building a Location from the stored name. One collection shared
 * across calls keeps a repeated object as one instance; writeToParcel and CREATOR each start a new
 * one.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a Location for Android parcels: the identity, then name.
 */
class `Location$$Parcelable`(private val value: Location?) : Parcelable, ParcelWrapper<Location> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(value, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Location? = value

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Location$$Parcelable`> =
            object : Parcelable.Creator<`Location$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Location$$Parcelable` =
                    `Location$$Parcelable`(read(source, IdentityCollection()))

                override fun newArray(size: Int): Array<`Location$$Parcelable`?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Location? {
            val identity = source.readInt()
            // A key already in the collection returns the earlier instance. If that key is only
            // reserved, the object is still under construction, and reading stops with an
            // exception.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(identity) as Location?
            }
            val reservation = identityCollection.reserve()
            val item = Location()
            identityCollection.put(reservation, item)
            // A null name comes back as null, since Parcel writes and reads null strings.
            item.name = source.readString()
            identityCollection.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(item: Location?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // For example, writing the same Location twice with one collection emits its new key
            // and name the first time, and only that key the second time.
            val identity = identityCollection.getKey(item)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(identityCollection.put(item))
                dest.writeString(item!!.name)
            }
        }
    }
}
