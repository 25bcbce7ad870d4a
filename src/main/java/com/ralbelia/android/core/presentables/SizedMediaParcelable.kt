package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable

import kn.a_2
import kn.e_2

import org.parceler.ParcelerRuntimeException

open class `SizedMedia$$Parcelable`(sizedMedia: SizedMedia) : e_2<SizedMedia>, Parcelable {

    // Stores the parcelable object
    private val sizedMedia: SizedMedia = sizedMedia

    override fun getParcel(): SizedMedia {
        return sizedMedia
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(sizedMedia, dest, flags, a_2())
    }

    companion object {

        @JvmStatic
        fun write(sizedMedia: SizedMedia, dest: Parcel, flags: Int, identityTable: a_2) {

            val id = identityTable.c(sizedMedia)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                val itemId = identityTable.e(sizedMedia)
                dest.writeInt(itemId)

                dest.writeString(sizedMedia.url)
                dest.writeInt(sizedMedia.width)
                dest.writeInt(sizedMedia.height)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityTable: a_2): SizedMedia {
            val id = source.readInt()

            // When a(id) holds, the fields are not read. The instance comes from b, or the
            // exception is thrown if d(id) holds.
            if (identityTable.a(id)) {
                if (identityTable.d(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityTable.b(id) as SizedMedia
                }
            }

            // g() is called before any field is read. The new object then goes to f under both
            // that value and the id read.
            val reserved = identityTable.g()
            val url = source.readString()
            val width = source.readInt()
            val height = source.readInt()
            val sizedMedia = SizedMedia(url = url, width =  width, height = height)
            identityTable.f(reserved, sizedMedia)
            identityTable.f(id, sizedMedia)
            return sizedMedia
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`SizedMedia$$Parcelable`> = object : Parcelable.Creator<`SizedMedia$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `SizedMedia$$Parcelable` {
                // Each call starts from a new a_2.
                return `SizedMedia$$Parcelable`(read(source, a_2()))
            }

            override fun newArray(size: Int): Array<`SizedMedia$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
