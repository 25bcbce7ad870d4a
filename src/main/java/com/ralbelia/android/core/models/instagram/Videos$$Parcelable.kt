/*
 * Wraps a Videos object for Android parcels. write emits the object's id, then the
 * standard-resolution, low-bandwidth and low-resolution media through
 * InstagramSizedMedia$$Parcelable, passing one IdentityCollection down. read rebuilds the object
 * and assigns the three media in that same sequence. This sequence differs from the field order in
 * Videos, so the two methods must be kept in step with each other rather than matched to the class
 * declaration.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Videos$$Parcelable` : Parcelable, ParcelWrapper<Videos> {
    private var videos: Videos?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new identity table for each top-level write means ids are shared only within this one
        // parcel.
        `Videos$$Parcelable`.write(videos, dest, flags, IdentityCollection())
    }

    constructor(videos: Videos?) {
        this.videos = videos
    }


    override fun getParcel(): Videos? {
        return videos
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Videos$$Parcelable`> = object : Parcelable.Creator<`Videos$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Videos$$Parcelable` {
                // Uses a fresh table, as writeToParcel does, so id lookups see only objects from
                // this one parcel.
                return `Videos$$Parcelable`(`Videos$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Videos$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityTable: IdentityCollection): Videos? {
            val thisToken = `in`.readInt()
            if (identityTable.containsKey(thisToken)) {
                if (!identityTable.isReserved(thisToken)) {
                    return identityTable.get<Videos>(thisToken)
                } else {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")}
            } else {// Register the instance before reading children so references back to it resolve
                val token = identityTable.reserve()
                val videos = Videos()
                identityTable.put(token, videos)
                // Entries are read in the order write produced them: standard, low bandwidth, low
                // resolution. Each field takes whatever its entry decodes to, so a mismatch would
                // silently put one resolution in another's field.
                videos.standardResolution = `InstagramSizedMedia$$Parcelable`.read(`in`, identityTable)
                videos.lowBandwidth = `InstagramSizedMedia$$Parcelable`.read(`in`, identityTable)
                videos.lowResolution = `InstagramSizedMedia$$Parcelable`.read(`in`, identityTable)
                identityTable.put(thisToken,videos)
                return videos
            }
        }

        @JvmStatic
        fun write(videos: Videos?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {
            // An object already in the graph is written as its id only
            val id = identityTable.getKey(videos)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                dest.writeInt(identityTable.put(videos))

                `InstagramSizedMedia$$Parcelable`.write(videos!!.standardResolution, dest, flags, identityTable)
                `InstagramSizedMedia$$Parcelable`.write(videos.lowBandwidth, dest, flags, identityTable)
                `InstagramSizedMedia$$Parcelable`.write(videos.lowResolution, dest, flags, identityTable)
            }
        }
    }
}
