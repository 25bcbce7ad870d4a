/*
 * Carries a Pagination through an Android Parcel: write emits an identity number and then six
 * strings, and read takes them back in the same order into a new Pagination. A shared
 * IdentityCollection means an instance that occurs twice is written once and restored as one
 * object. Any change to the field order must be made on both sides.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Pagination$$Parcelable`(private val pagination: Pagination?) : Parcelable, ParcelWrapper<Pagination> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Pagination$$Parcelable`.write(pagination, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Pagination? {
        return pagination
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Pagination$$Parcelable`> =
            object : Parcelable.Creator<`Pagination$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Pagination$$Parcelable` {
                    return `Pagination$$Parcelable`(
                        `Pagination$$Parcelable`.read(
                            source,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`Pagination$$Parcelable`?> {
                    return arrayOfNulls<`Pagination$$Parcelable`>(size)
                }
            }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Pagination? {
            val identity = source.readInt()
            // A known identity returns the instance already read, unless its slot is still only
            // reserved, which signals a read that looped back on itself and throws.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(identity) as Pagination?
                }
            } else {
                // The instance is held under a reserved slot while its strings are read, then
                // stored under its written identity.
                val reservation: Int = identityCollection.reserve()
                val pagination = Pagination()
                identityCollection.put(reservation, pagination)
                pagination.nextMinId = source.readString()
                pagination.minTagId = source.readString()
                pagination.deprecationWarning = source.readString()
                pagination.nextMaxId = source.readString()
                pagination.nextUrl = source.readString()
                // Because write stores the getter's value, a null tag id goes out as nextMaxId and
                // comes back stored; for example nextMaxTagId null with nextMaxId "abc" reads back
                // with its own field set to "abc".
                pagination.nextMaxTagId = source.readString()
                identityCollection.put(identity, pagination)
                return pagination
            }
        }

        @JvmStatic
        fun write(pagination: Pagination?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // -1 means this Pagination has not been written yet in this parcel, so its strings
            // follow; otherwise only the identity is written.
            val identity = identityCollection.getKey(pagination)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(identityCollection.put(pagination))
                dest.writeString(pagination!!.nextMinId)
                dest.writeString(pagination.minTagId)
                dest.writeString(pagination.deprecationWarning)
                dest.writeString(pagination.nextMaxId)
                dest.writeString(pagination.nextUrl)
                dest.writeString(pagination.nextMaxTagId)
            }
        }
    }
}
