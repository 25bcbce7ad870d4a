/*
 * Wraps SizedMedia as an Android Parcelable through Parceler's ParcelWrapper. write emits an int
 * id and, on the first sighting in a pass, the url, width and height. read mirrors this, caching
 * each new instance in the IdentityCollection so later references with the same id resolve to the
 * same object. CREATOR and writeToParcel each start from an empty table.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

open class `SizedMedia$$Parcelable`(sizedMedia: SizedMedia) : ParcelWrapper<SizedMedia>, Parcelable {

    // Stores the parcelable object
    private val sizedMedia: SizedMedia = sizedMedia

    override fun getParcel(): SizedMedia {
        return sizedMedia
    }

    /**
     * Zero reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(sizedMedia, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmStatic
        fun write(sizedMedia: SizedMedia?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {

            // A result of -1 means the instance is not yet in this pass; otherwise only its id is
            // written, as a back reference.
            val id = identityTable.getKey(sizedMedia)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                // The id is assigned and written before the fields, matching read, which takes the
                // int first.
                val itemId = identityTable.put(sizedMedia)
                dest.writeInt(itemId)

                // The field order url, width, height must match the three reads below exactly.
                dest.writeString(sizedMedia!!.url)
                dest.writeInt(sizedMedia.width)
                dest.writeInt(sizedMedia.height)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityTable: IdentityCollection): SizedMedia? {
            // Always the first value, because write emits an id in both branches.
            val id = source.readInt()

            // When containsKey(id) holds, the fields are not read. The instance comes from get, or the
            // exception is thrown if isReserved(id) holds.
            if (identityTable.containsKey(id)) {
                if (identityTable.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityTable.get(id) as SizedMedia?
                }
            }

            // reserve() is called before any field is read. The new object then goes to put under both
            // that value and the id read.
            val reserved = identityTable.reserve()
            // Reads the fields in the order write used: the string, then width, then height.
            val url = source.readString()
            val width = source.readInt()
            val height = source.readInt()
            val sizedMedia = SizedMedia(url = url, width =  width, height = height)
            identityTable.put(reserved, sizedMedia)
            // Later back references carrying this id get this same instance from get.
            identityTable.put(id, sizedMedia)
            return sizedMedia
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`SizedMedia$$Parcelable`> = object : Parcelable.Creator<`SizedMedia$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `SizedMedia$$Parcelable` {
                // Each call starts from a new IdentityCollection.
                return `SizedMedia$$Parcelable`(read(source, IdentityCollection())!!)
            }

            // Gives an array of nulls of the requested length, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<`SizedMedia$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
