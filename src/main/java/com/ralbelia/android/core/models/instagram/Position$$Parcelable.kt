/*
 * Moves a Position across Android parcels. write stores a key from the IdentityCollection and, for
 * an object not yet in it, the two float coordinates. read uses the key to return a known instance
 * or to build a new Position from x then y. Sharing one collection across calls keeps repeated
 * objects as one instance; writeToParcel and CREATOR each create a fresh collection.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for Position. The parcel holds an identity token followed by x and y.
 */
class `Position$$Parcelable` : Parcelable, ParcelWrapper<Position> {
    private var position: Position?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Position$$Parcelable`.write(position, dest, flags, IdentityCollection())
    }

    constructor(position: Position?) {
        this.position = position
    }

    override fun getParcel(): Position? {
        return position
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Position$$Parcelable`> = object : Parcelable.Creator<`Position$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Position$$Parcelable` {
                return `Position$$Parcelable`(`Position$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Position$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityTable: IdentityCollection): Position? {
            val thisToken = `in`.readInt()
            if (identityTable.containsKey(thisToken)) {
                // A finished entry for this key is returned as is; a reserved one means the object
                // is mid-build, and reading stops.
                if (!identityTable.isReserved(thisToken)) {
                    return identityTable.get<Position>(thisToken)
                } else {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
            } else {
                // Reserve an id before reading so a nested read of the same object is detected as a loop
                val token = identityTable.reserve()
                val position = Position()
                // x and y are floats read in write's order; reading them in another order or as
                // another type would shift the rest of the parcel.
                position.x = `in`.readFloat()
                position.y = `in`.readFloat()
                identityTable.put(token, position)
                // Mapping the parcel's token lets a later occurrence of it in this collection
                // return this same Position.
                identityTable.put(thisToken, position)
                return position
            }
        }

        @JvmStatic
        fun write(position: Position?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {
            val id = identityTable.getKey(position)
            // For example, the first write puts the Position in the collection and writes the new
            // key, then x and y. A second write with the same collection finds that key and writes
            // it alone.
            if (id != -1) {
                dest.writeInt(id)
            } else {
                dest.writeInt(identityTable.put(position))
                dest.writeFloat(position!!.x)
                dest.writeFloat(position!!.y)
            }
        }
    }
}
