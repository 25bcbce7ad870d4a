/*
 * Wraps a Tag so it can cross Android Parcel boundaries. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read. write emits the object's id,
 * then mediaCount as an int, then name as a string; read takes the id first and then those fields
 * in the same order. For a Tag first seen with mediaCount 12 and name "sunset", the output is a
 * new id, 12, then "sunset".
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Tag$$Parcelable` : Parcelable, ParcelWrapper<Tag> {
    /**
     * Holds the Tag exactly as given to the constructor; getParcel returns this same reference.
     */
    private var tag: Tag?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Tag$$Parcelable`.write(tag, dest, flags, IdentityCollection())
    }

    constructor(tag: Tag?) {
        this.tag = tag
    }


    override fun getParcel(): Tag? {
        return tag
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Tag$$Parcelable`> = object : Parcelable.Creator<`Tag$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Tag$$Parcelable` {
                return `Tag$$Parcelable`(`Tag$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Tag$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityTable: IdentityCollection): Tag? {
            // Id assigned by the writer; if it is already in the table, this Tag appeared earlier
            // in the stream and only its id was written.
            val thisToken = `in`.readInt()
            if (identityTable.containsKey(thisToken)) {
                if (!identityTable.isReserved(thisToken)) {
                    return identityTable.get<Tag>(thisToken)
                } else {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")}
            } else {// Reserve an id before reading so a nested read of the same object is detected as a loop
                val token = identityTable.reserve()
                val mediaCount = `in`.readInt()
                val name = `in`.readString()
                // Built through the constructor only after both fields are read, so until the puts
                // below the id stays reserved and a lookup of it throws instead of returning an
                // unfinished Tag.
                val tag = Tag( mediaCount, name=name)
                identityTable.put(token, tag)
                identityTable.put(thisToken, tag)
                return tag
            }
        }

        @JvmStatic
        fun write(tag: Tag?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {
            // An object already in the graph is written as its id only
            val id = identityTable.getKey(tag)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                dest.writeInt(identityTable.put(tag))

                dest.writeInt(tag!!.mediaCount)
                dest.writeString(tag.name)
            }
        }
    }
}
