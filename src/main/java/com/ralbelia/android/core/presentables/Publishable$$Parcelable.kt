/*
 * Wraps a Publishable for Android Parcels, leaving the field content to PublishableParcelConverter
 * and using an IdentityCollection to deduplicate instances by integer id. write emits the id,
 * followed by the converter's output only for an instance not yet in the table. read mirrors this
 * and returns the stored instance for a known id.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.android.core.parcels.PublishableParcelConverter
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Publishable$$Parcelable`(
    private val publishable: Publishable,
) : Parcelable, ParcelWrapper<Publishable> {

    override fun getParcel() = publishable

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(publishable, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Publishable$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Publishable$$Parcelable` {
                return `Publishable$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Publishable$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): Publishable {
            val objectId = parcel.readInt()
            // A known id means the instance was already read into this table, so no converter data
            // follows the id in the parcel.
            if (identityTable.containsKey(objectId)) {
                if (identityTable.isReserved(objectId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get(objectId) as Publishable
            } else {
                // No id is reserved first; the instance enters the table only after the converter
                // returns.
                val instance = PublishableParcelConverter().fromParcel(parcel)
                identityTable.put(objectId, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(publishable: Publishable, parcel: Parcel, flags: Int, identityTable: IdentityCollection) {
            val existingId = identityTable.getKey(publishable)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val wrappedId = identityTable.put(publishable)
                parcel.writeInt(wrappedId)
                // The converter's output must follow the id in exactly the order its fromParcel
                // reads it back.
                PublishableParcelConverter().toParcel(publishable, parcel)
            }
        }
    }
}
