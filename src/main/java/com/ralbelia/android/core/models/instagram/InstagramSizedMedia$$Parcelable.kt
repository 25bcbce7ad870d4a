/*
 * Moves an InstagramSizedMedia across Android parcels. write stores a key from the
 * IdentityCollection and, for an object not yet in it, the url, width and height. read takes the
 * key and either reuses a known object or builds a new one from the three fields. The companion's
 * read and write can share one collection across calls; writeToParcel and CREATOR each use a fresh
 * one.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for InstagramSizedMedia. The parcel holds an identity token followed by url, width and height.
 */
class `InstagramSizedMedia$$Parcelable` : Parcelable, ParcelWrapper<InstagramSizedMedia> {
    private var sizedMedia: InstagramSizedMedia?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `InstagramSizedMedia$$Parcelable`.write(sizedMedia, dest, flags, IdentityCollection())
    }

    constructor(sizedMedia: InstagramSizedMedia?) {
        this.sizedMedia = sizedMedia
    }

    override fun getParcel(): InstagramSizedMedia? {
        return sizedMedia
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`InstagramSizedMedia$$Parcelable`> = object : Parcelable.Creator<`InstagramSizedMedia$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `InstagramSizedMedia$$Parcelable` {
                return `InstagramSizedMedia$$Parcelable`(`InstagramSizedMedia$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`InstagramSizedMedia$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityTable: IdentityCollection): InstagramSizedMedia? {
            val thisToken = `in`.readInt()
            if (identityTable.containsKey(thisToken)) {
                // A key already mapped to a finished object returns that object, so an object
                // written twice with one collection reads back as one instance.
                if (!identityTable.isReserved(thisToken)) {
                    return identityTable.get<InstagramSizedMedia>(thisToken)
                } else {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
            } else {
                // Reserve an id before reading so a nested read of the same object is detected as a loop
                val token = identityTable.reserve()
                val sizedMedia = InstagramSizedMedia()
                // url, width and height are read in the exact order write stores them; changing
                // one side alone shifts every later value in the parcel.
                sizedMedia.url = `in`.readString()
                sizedMedia.width = `in`.readInt()
                sizedMedia.height = `in`.readInt()
                // Both the reserved token and the token read from the parcel end up mapped to the
                // new object.
                identityTable.put(token, sizedMedia)
                identityTable.put(thisToken, sizedMedia)
                return sizedMedia
            }
        }

        @JvmStatic
        fun write(sizedMedia: InstagramSizedMedia?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {
            val id = identityTable.getKey(sizedMedia)
            // A key other than -1 means this collection already wrote the object, so only the key
            // goes out.
            if (id != -1) {
                dest.writeInt(id)
            } else {
                dest.writeInt(identityTable.put(sizedMedia))
                // A null url passes through, since Parcel writes and reads null strings.
                dest.writeString(sizedMedia!!.url)
                dest.writeInt(sizedMedia!!.width)
                dest.writeInt(sizedMedia!!.height)
            }
        }
    }
}
