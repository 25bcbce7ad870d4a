/*
 * Writes a BasicDisplayDatum into a Parcel and reads it back for Android's Parcelable mechanism.
 * After the int id, a full entry holds the caption object, written through Caption$$Parcelable.
 * Six strings follow: media URL, media type, id, caption text, username and thumbnail URL. read
 * must take them in the same order that write uses. Because all six are strings, a mismatch would
 * not throw; the values would simply land in the wrong properties.
 */
package com.ralbelia.core.models.instagram.basicdisplay

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.core.models.instagram.`Caption$$Parcelable`

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `BasicDisplayDatum$$Parcelable`(private val basicDisplayDatum: BasicDisplayDatum?) : Parcelable,
    d_2<BasicDisplayDatum> {
    override fun getParcel(): BasicDisplayDatum? {
        return this.basicDisplayDatum
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * One new `a` is made for each call, and the caption write nested under this datum uses that
     * same `a`.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        `BasicDisplayDatum$$Parcelable`.write(this.basicDisplayDatum, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`BasicDisplayDatum$$Parcelable`> =
            object : Parcelable.Creator<`BasicDisplayDatum$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `BasicDisplayDatum$$Parcelable` {
                    return `BasicDisplayDatum$$Parcelable`(
                        `BasicDisplayDatum$$Parcelable`.read(
                            source,
                            a()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`BasicDisplayDatum$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(pc: Parcel, cc: a): BasicDisplayDatum? {
            var datum: BasicDisplayDatum?
            val id: Int = pc.readInt()
            // an id that is already known refers to an instance read earlier
            if (cc.a(id)) {
                if (cc.c(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                datum = cc.b(id) as BasicDisplayDatum?
            } else {
                val assignedId = cc.a()
                datum = BasicDisplayDatum()
                // The empty instance goes to cc.a under the id from cc.a() before the caption
                // read, and under the parcel id only after all six strings are read.
                cc.a(assignedId, datum)
                // The parceled caption is set here; the constructor sets none.
                datum.captionObject = `Caption$$Parcelable`.read(pc, cc)
                datum.mediaUrl = pc.readString()
                datum.mediaType = pc.readString()
                datum.id = pc.readString()
                datum.captionString = pc.readString()
                datum.username = pc.readString()
                datum.thumbnailUrl = pc.readString()
                cc.a(id, datum)
            }
            return datum
        }

        @JvmStatic
        fun write(datum: BasicDisplayDatum?, pc: Parcel, flags: Int, cc: a) {
            val id: Int = cc.a(datum)
            if (id != -1) {
                pc.writeInt(id)
                return
            }
            pc.writeInt(cc.b(datum))
            // captionObject is read through its getter, so a null backing field writes a Caption
            // built from captionString. For example, a datum with captionString "hi" and no
            // caption object writes a Caption built from "hi".
            `Caption$$Parcelable`.write(datum!!.captionObject, pc, flags, cc)
            // Parcel.writeString accepts null and readString gives null back, so any of these six
            // properties may be unset on either side.
            pc.writeString(datum.mediaUrl)
            pc.writeString(datum.mediaType)
            pc.writeString(datum.id)
            pc.writeString(datum.captionString)
            pc.writeString(datum.username)
            pc.writeString(datum.thumbnailUrl)
        }
    }
}
