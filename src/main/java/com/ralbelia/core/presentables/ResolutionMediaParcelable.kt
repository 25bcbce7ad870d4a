/*
 * Converts a ResolutionMedia to and from an Android Parcel. writeToParcel and createFromParcel
 * each start a new cache object and pass it to the static write or read. Those methods hand the
 * same cache to the SizedMedia converter for the three size slots, so the nested calls share it.
 * Each record begins with an int id from the cache, and when the write-side lookup returns
 * anything other than -1, that id is written alone with no fields after it.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

open class `ResolutionMedia$$Parcelable` : Parcelable, d_2<ResolutionMedia> {
    private var resolutionMedia: ResolutionMedia?

    constructor(resolutionMedia: ResolutionMedia?) {
        this.resolutionMedia = resolutionMedia
    }

    override fun getParcel(): ResolutionMedia? {
        return resolutionMedia
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(resolutionMedia, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ResolutionMedia$$Parcelable`> = object : Parcelable.Creator<`ResolutionMedia$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ResolutionMedia$$Parcelable` {
                return `ResolutionMedia$$Parcelable`(read(parcel, a()))
            }

            override fun newArray(size: Int): Array<`ResolutionMedia$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, cache: a): ResolutionMedia? {
            val id = `in`.readInt()
            if (cache.a(id)) {
                if (cache.c(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.b(id) as ResolutionMedia?
                }
            }
            // Reserve a slot so nested references can resolve while the fields are read
            val reservation = cache.a()
            // Kotlin evaluates constructor arguments left to right, so the three reads fill low,
            // medium and high in the same order that write emits them; reordering either side
            // would swap the sizes.
            val resolutionMedia = ResolutionMedia(`SizedMedia$$Parcelable`.read(`in`, cache), `SizedMedia$$Parcelable`.read(`in`, cache), `SizedMedia$$Parcelable`.read(`in`, cache))
            cache.a(reservation, resolutionMedia)
            cache.a(id, resolutionMedia)
            return resolutionMedia
        }

        @JvmStatic
        fun write(resolutionMedia: ResolutionMedia?, dest: Parcel, flags: Int, cache: a) {
            val id = cache.a(resolutionMedia)

            if (id != -1) {
                dest.writeInt(id)
                return
            }

            // Reached only when the lookup returned -1. The new id goes out before the three size
            // records because read consumes the id first to decide whether any fields follow.
            val newId = cache.b(resolutionMedia!!)
            dest.writeInt(newId)

            `SizedMedia$$Parcelable`.write(resolutionMedia.low, dest, flags, cache)
            `SizedMedia$$Parcelable`.write(resolutionMedia.medium, dest, flags, cache)
            `SizedMedia$$Parcelable`.write(resolutionMedia.high, dest, flags, cache)
        }
    }
}
