/*
 * Lets a Publishable travel in an Android Parcel, and leaves the encoding of its fields to
 * PublishableParcelConverter. writeToParcel and CREATOR each create a new `a` and pass it to the
 * static write and read. Each record begins with an int id, and read must consume exactly what
 * write produced.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.core.parcels.PublishableParcelConverter

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `Publishable$$Parcelable`(private val publishable: Publishable) : Parcelable, d_2<Publishable> {
    override fun getParcel(): Publishable {
        return publishable
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new `a` is made for each writeToParcel call, and every nested write beneath it shares
        // that instance.
        write(publishable, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Publishable$$Parcelable`> = object : Parcelable.Creator<`Publishable$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Publishable$$Parcelable` {
                return `Publishable$$Parcelable`(read(parcel, a()))
            }

            override fun newArray(size: Int): Array<`Publishable$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a): Publishable {
            val existingId = parcel.readInt()
            // When identityMap.a(existingId) is true, no body follows the id, so the instance
            // comes from identityMap.b. If identityMap.c is true instead, reading stops with
            // ParcelerRuntimeException.
            return if (identityMap.a(existingId)) {
                if (identityMap.c(existingId)) {
                    throw (ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."))
                } else {
                    identityMap.b(existingId) as Publishable
                }
            } else {
                // Otherwise the converter reads the body that toParcel wrote. The result is stored
                // under the same id, so later references in the parcel resolve to this instance.
                val converter = PublishableParcelConverter()
                converter.fromParcel(parcel).also { instance ->
                    identityMap.a(existingId, instance)
                }
            }
        }

        @JvmStatic
        fun write(publishable: Publishable, parcel: Parcel, flags: Int, identityMap: a
        ) {
            // Any result other than -1 writes only that int, which matches the reader's branch
            // that reads no body.
            val existingId = identityMap.a(publishable)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                // The id goes out before the body because read consumes it first.
                val id = identityMap.b(publishable)
                parcel.writeInt(id)
                val converter = PublishableParcelConverter()
                converter.toParcel(publishable, parcel)
            }
        }
    }
}
