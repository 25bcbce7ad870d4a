/*
 * Wraps a BasicDisplayDatum for Android parcels. write emits the object's id, then its Caption
 * through Caption$$Parcelable with the shared IdentityCollection, then seven strings. read
 * reserves an id, creates an empty datum, registers it, and assigns the caption and strings in
 * exactly that sequence. All seven values are strings, so a reordering on one side would not fail
 * but would put each value in the wrong field.
 */
package com.ralbelia.android.core.models.instagram.basicdisplay

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.android.core.models.instagram.`Caption$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `BasicDisplayDatum$$Parcelable` : Parcelable, ParcelWrapper<BasicDisplayDatum> {
    /**
     * Held as given; getParcel returns this reference unchanged.
     */
    private var datum: BasicDisplayDatum?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `BasicDisplayDatum$$Parcelable`.write(datum, dest, flags, IdentityCollection())
    }

    constructor(datum: BasicDisplayDatum?) {
        this.datum = datum
    }


    override fun getParcel(): BasicDisplayDatum? {
        return datum
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`BasicDisplayDatum$$Parcelable`> = object : Parcelable.Creator<`BasicDisplayDatum$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `BasicDisplayDatum$$Parcelable` {
                return `BasicDisplayDatum$$Parcelable`(`BasicDisplayDatum$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`BasicDisplayDatum$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityTable: IdentityCollection): BasicDisplayDatum? {
            val thisToken = `in`.readInt()
            if (identityTable.containsKey(thisToken)) {
                if (!identityTable.isReserved(thisToken)) {
                    return identityTable.get<BasicDisplayDatum>(thisToken)
                } else {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")}
            } else {// Register the instance before reading children so references back to it resolve
                val token = identityTable.reserve()
                // The constructor sets no Caption. The parceled caption is set next.
                val datum = BasicDisplayDatum()
                identityTable.put(token, datum)
                // Sets the backing field directly, so afterwards the getter returns this parceled
                // Caption instead of building one from captionString.
                datum.captionObject = `Caption$$Parcelable`.read(`in`, identityTable)
                // After the caption come the strings in this order: media URL, product type, media
                // type, id, caption string, username, thumbnail URL.
                datum.mediaUrl = `in`.readString()
                datum.mediaProductType = `in`.readString()
                datum.mediaType = `in`.readString()
                datum.id = `in`.readString()
                datum.captionString = `in`.readString()
                datum.username = `in`.readString()
                datum.thumbnailUrl = `in`.readString()
                identityTable.put(thisToken,datum)
                return datum
            }
        }

        @JvmStatic
        fun write(datum: BasicDisplayDatum?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {
            // An object already in the graph is written as its id only
            val id = identityTable.getKey(datum)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                dest.writeInt(identityTable.put(datum))

                // captionObject is read through its getter, which falls back to
                // Caption(captionString) when the field is null. A Caption is therefore written
                // even for a datum that never had one set, and read then assigns whatever
                // Caption$$Parcelable returns to the field.
                `Caption$$Parcelable`.write(datum!!.captionObject, dest, flags, identityTable)
                dest.writeString(datum.mediaUrl)
                dest.writeString(datum.mediaProductType)
                dest.writeString(datum.mediaType)
                dest.writeString(datum.id)
                dest.writeString(datum.captionString)
                dest.writeString(datum.username)
                dest.writeString(datum.thumbnailUrl)
            }
        }
    }
}
