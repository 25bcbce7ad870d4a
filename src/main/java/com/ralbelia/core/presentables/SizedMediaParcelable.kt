/*
 * Converts a SizedMedia to and from a Parcel as an int id. When the write-side lookup returns -1,
 * the id is followed by the URL string, width and height, in that order. writeToParcel and CREATOR
 * each begin with a new cache object. The ResolutionMedia converter calls read and write directly
 * and passes in its own cache.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

open class `SizedMedia$$Parcelable` : Parcelable, d_2<SizedMedia> {
    private var sizedMedia: SizedMedia?

    constructor(sizedMedia: SizedMedia?) {
        this.sizedMedia = sizedMedia
    }

    override fun getParcel(): SizedMedia? {
        return sizedMedia
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(sizedMedia, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`SizedMedia$$Parcelable`> = object : Parcelable.Creator<`SizedMedia$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SizedMedia$$Parcelable` {
                return `SizedMedia$$Parcelable`(read(parcel, a()))
            }

            override fun newArray(size: Int): Array<`SizedMedia$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, cache: a): SizedMedia? {
            val id = `in`.readInt()
            if (cache.a(id)) {
                if (cache.c(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.b(id) as SizedMedia?
                }
            }
            // Reserve a slot so nested references can resolve while the fields are read
            val reservation = cache.a()
            // Arguments are evaluated left to right, which matches the write order of url, width
            // and height. readString can return null for a URL written as null, and the nullable
            // url accepts that.
            val sizedMedia = SizedMedia(`in`.readString(), `in`.readInt(), `in`.readInt())
            cache.a(reservation, sizedMedia)
            cache.a(id, sizedMedia)
            return sizedMedia
        }

        @JvmStatic
        fun write(sizedMedia: SizedMedia?, dest: Parcel, flags: Int, cache: a) {
            val id = cache.a(sizedMedia)

            // For any result other than -1, only that id is written, and read then gets no URL,
            // width or height for this record.
            if (id != -1) {
                dest.writeInt(id)
                return
            }

            val newId = cache.b(sizedMedia!!)
            dest.writeInt(newId)

            dest.writeString(sizedMedia.url)
            dest.writeInt(sizedMedia.width)
            dest.writeInt(sizedMedia.height)
        }
    }
}
