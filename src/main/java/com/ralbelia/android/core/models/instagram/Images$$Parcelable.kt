package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Images$$Parcelable`(private val parcel: Images?) : Parcelable, ParcelWrapper<Images> {

    override fun getParcel() = parcel

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection per top-level write; nested writes share it through the
        // identityTable argument.
        write(parcel, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`Images$$Parcelable`> = object : Parcelable.Creator<`Images$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `Images$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`Images$$Parcelable`?>(size)
        }

        // Recursively read Images's and its children from a Parcel with an IdentityCollection
        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): Images? {

            // Get the next id out of the parcel
            val id = parcel.readInt()

            // Nothing is associated with the id yet, so a new object has to be constructed
            if (!identityTable.containsKey(id)) {
                // Reserve an id so the object can be referenced while it is being built.
                val mapId = identityTable.reserve()
                // Registered under a reserved id before its fields are read, then stored under the
                // parcel's id once complete.
                val images = Images()
                // Place the new object into the identity table with the reserved id.
                identityTable.put(mapId, images)

                // Continue building the object
                images.thumbnail = `InstagramSizedMedia$$Parcelable`.read(parcel, identityTable)
                // Order is thumbnail, standardResolution, lowResolution, mirroring write. The
                // nested reads share this identityTable, so ids stay consistent across the whole
                // tree.
                images.standardResolution = `InstagramSizedMedia$$Parcelable`.read(parcel, identityTable)
                images.lowResolution = `InstagramSizedMedia$$Parcelable`.read(parcel, identityTable)
                // Put the finished object into the IdentityCollection
                identityTable.put(id, images)

                return images
            }

            // The id is still reserved, so the object refers back to itself while being built
            if (identityTable.isReserved(id)) {
                // Reached when an id is read while its object is still reserved and not yet
                // finished.
                throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
            }
            // The object is already built.
            return identityTable[id]
        }

        // Recursively Write Images's and its children to a Parcel with an IdentityCollection
        @JvmStatic
        fun write(parcel: Images?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {

            // Get an ID for Images
            val mapId = identityTable.getKey(parcel)

            // If two fields hold the same InstagramSizedMedia instance, the second is written as
            // its id only, and read restores both fields to one object.
            if (mapId != -1) {
                // The object already has an id, so only the id is written
                dest.writeInt(mapId)
            } else {
                // Create a new id for Images
                dest.writeInt(identityTable.put(parcel))
                // Write another object onto the parcel
                `InstagramSizedMedia$$Parcelable`.write(parcel!!.thumbnail, dest, flags, identityTable)
                // Swapping any of these writes without the matching reads would put, for example,
                // the thumbnail into standardResolution.
                `InstagramSizedMedia$$Parcelable`.write(parcel.standardResolution, dest, flags, identityTable)
                `InstagramSizedMedia$$Parcelable`.write(parcel.lowResolution, dest, flags, identityTable)
            }
        }
    }
}
