/*
 * Carries a UserTag across an Android Parcel using Parceler's IdentityCollection. write stores the
 * tag's identity index and then x, y and name, in that order. read must reverse it: an index it
 * has already seen returns the tag read earlier, and otherwise it reads the two floats and the
 * nullable name. From these it builds a new tag and records it under both the reserved and the
 * read index.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserTag$$Parcelable`(tag: UserTag?) : Parcelable, ParcelWrapper<UserTag> {

    private var userTag: UserTag? = tag

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a new identity table, so indexes are only shared within this
        // parcel.
        write(userTag, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): UserTag? {
        return userTag
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserTag$$Parcelable`> = object : Parcelable.Creator<`UserTag$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `UserTag$$Parcelable` {
                return `UserTag$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`UserTag$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: UserTag?, parcel: Parcel, flags: Int, identitySet: IdentityCollection) {
            // Any result other than -1 means this tag was already written earlier in this parcel,
            // so only its index is stored.
            var index = identitySet.getKey(`object`)
            if (index != -1) {
                // Already written: only the reference is stored
                parcel.writeInt(index)
                return
            }
            index = identitySet.put(`object`)
            parcel.writeInt(index)
            // Fields go out as float x, float y, then name; read must consume them in this order.
            parcel.writeFloat(`object`!!.x)
            parcel.writeFloat(`object`.y)
            parcel.writeString(`object`.name)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): UserTag? {
            val id = parcel.readInt()
            val exist = identityTable.containsKey(id)
            if (exist) {
                if (identityTable.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get(id) as UserTag?
            }
            val newId = identityTable.reserve()
            // Reads x, y and name in write's order, since they are the constructor arguments.
            val constructorParam1: Float = parcel.readFloat()
            val constructorParam2: Float = parcel.readFloat()
            val constructorParam3: String? = parcel.readString()
            val result: com.ralbelia.android.core.presentables.UserTag = UserTag(constructorParam1, constructorParam2, constructorParam3)
            // The reserved slot is filled, and the tag is also put under the parcel's index so
            // later back-references resolve to it.
            identityTable.put(newId, result)
            identityTable.put(id, result)
            return result
        }
    }
}
