/*
 * Writes a Videos object into a Parcel and reads it back for Android's Parcelable mechanism. Each
 * top-level call makes one new `a` and passes it to every nested InstagramSizedMedia read or
 * write. A full entry is an int id, then standard resolution, low bandwidth and low resolution, in
 * that order.
 */
package com.ralbelia.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `Videos$$Parcelable`(private val videos: Videos?) : Parcelable, d_2<Videos> {
    override fun getParcel(): Videos? {
        return this.videos
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The new `a` made here is the one every nested media write under this object receives.
        `Videos$$Parcelable`.write(this.videos, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Videos$$Parcelable`> =
            object : Parcelable.Creator<`Videos$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Videos$$Parcelable` {
                    return `Videos$$Parcelable`(`Videos$$Parcelable`.read(source, a()))
                }

                override fun newArray(size: Int): Array<`Videos$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(pc: Parcel, cc: a): Videos? {
            var v: Videos?
            val id: Int = pc.readInt()
            // an id that is already known refers to an instance read earlier
            if (cc.a(id)) {
                if (cc.c(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                v = cc.b(id) as Videos?
            } else {
                val assignedId = cc.a()
                v = Videos()
                cc.a(assignedId, v)
                // All three fields share one type, so reading them in a different order from the
                // one write uses would not throw. It would quietly swap the renditions.
                v.standardResolution = `InstagramSizedMedia$$Parcelable`.read(pc, cc)
                v.lowBandwidth = `InstagramSizedMedia$$Parcelable`.read(pc, cc)
                v.lowResolution = `InstagramSizedMedia$$Parcelable`.read(pc, cc)
                cc.a(id, v)
            }
            return v
        }

        @JvmStatic
        fun write(v: Videos?, pc: Parcel, flags: Int, cc: a) {
            val id: Int = cc.a(v)
            // A result other than -1, such as 5, puts only the int 5 in the parcel and skips all
            // three media writes.
            if (id != -1) {
                pc.writeInt(id)
                return
            }
            pc.writeInt(cc.b(v))
            `InstagramSizedMedia$$Parcelable`.write(v!!.standardResolution, pc, flags, cc)
            `InstagramSizedMedia$$Parcelable`.write(v.lowBandwidth, pc, flags, cc)
            `InstagramSizedMedia$$Parcelable`.write(v.lowResolution, pc, flags, cc)
        }
    }
}
