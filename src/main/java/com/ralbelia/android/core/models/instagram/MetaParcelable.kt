/*
 * Carries a Meta through an Android Parcel as an identity number followed by code, errorType and
 * errorMessage, with read taking them back in that same order. A shared IdentityCollection lets a
 * Meta that appears twice be written once and restored as one instance.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Meta$$Parcelable`(private val meta: Meta?) : Parcelable, ParcelWrapper<Meta> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Meta$$Parcelable`.write(meta, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Meta? {
        return meta
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Meta$$Parcelable`> =
            object : Parcelable.Creator<`Meta$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Meta$$Parcelable` {
                    return `Meta$$Parcelable`(`Meta$$Parcelable`.read(source, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`Meta$$Parcelable`?> {
                    return arrayOfNulls<`Meta$$Parcelable`>(size)
                }
            }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Meta? {
            val identity = source.readInt()
            // A known identity returns the earlier instance, unless its slot is still only
            // reserved, which means the read has looped back on itself and throws.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(identity) as Meta?
                }
            } else {
                // The instance is held under a reserved slot while its fields are read, then
                // stored under its written identity.
                val reservation: Int = identityCollection.reserve()
                val meta = Meta()
                identityCollection.put(reservation, meta)
                meta.code = source.readInt()
                meta.errorType = source.readString()
                meta.errorMessage = source.readString()
                identityCollection.put(identity, meta)
                return meta
            }
        }

        @JvmStatic
        fun write(meta: Meta?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // -1 means this Meta has not been written yet in this parcel, so its fields follow;
            // otherwise the identity alone refers back to the earlier copy.
            val identity = identityCollection.getKey(meta)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(identityCollection.put(meta))
                dest.writeInt(meta!!.code)
                dest.writeString(meta.errorType)
                dest.writeString(meta.errorMessage)
            }
        }
    }
}
