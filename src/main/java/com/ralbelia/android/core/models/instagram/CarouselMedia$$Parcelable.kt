package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CarouselMedia$$Parcelable`(private val parcel: CarouselMedia?) : Parcelable, ParcelWrapper<CarouselMedia> {

    override fun getParcel() = parcel

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(parcel, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`CarouselMedia$$Parcelable`> = object : Parcelable.Creator<`CarouselMedia$$Parcelable`> {
            // Each top-level read uses a fresh IdentityCollection, matching the fresh one used by
            // writeToParcel.
            override fun createFromParcel(source: Parcel) = `CarouselMedia$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`CarouselMedia$$Parcelable`?>(size)
        }

        // Recursively read CarouselMedia's and its children from a Parcel with an IdentityCollection
        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): CarouselMedia? {

            // Get the next id out of the parcel
            val id = parcel.readInt()

            // Nothing is associated with the id yet, so a new object has to be constructed
            if (!identityTable.containsKey(id)) {
                // Reserve an id so the object can be referenced while it is being built.
                val mapId = identityTable.reserve()
                val media = CarouselMedia()
                // Place the new object into the identity table with the reserved id.
                identityTable.put(mapId, media)

                // Continue building the object
                media.isImage = parcel.readInt() == 1
                // The isImage flag just read is discarded by its getter, but it must still be
                // consumed so that images starts at the right position. Read order mirrors write
                // order: isImage, images, videos, isVideo, type.
                media.images = `Images$$Parcelable`.read(parcel, identityTable)
                media.videos = `Videos$$Parcelable`.read(parcel, identityTable)
                // As with isImage, this assignment has no effect. Once type is read, both flags
                // are computed from images, videos and type.
                media.isVideo = parcel.readInt() == 1
                media.type = parcel.readString()
                // Put the finished object into the IdentityCollection
                identityTable.put(id, media)

                return media
            }

            // The id is still reserved, so the object refers back to itself while being built
            if (identityTable.isReserved(id)) {
                throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
            }
            // The object is already built.
            return identityTable[id]
        }

        // Recursively Write CarouselMedia's and its children to a Parcel with an IdentityCollection
        @JvmStatic
        fun write(parcel: CarouselMedia?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {

            // Get an ID for CarouselMedia
            val mapId = identityTable.getKey(parcel)

            // -1 means this instance is not yet in the parcel; a repeated instance is written as
            // its id alone.
            if (mapId != -1) {
                // The object already has an id, so only the id is written
                dest.writeInt(mapId)
            } else {
                // Create a new id for CarouselMedia
                dest.writeInt(identityTable.put(parcel))
                // The flags written here are computed values, stored as 1 or 0. They take up space
                // in the parcel but never restore state on read.
                dest.writeInt(if (parcel!!.isImage) 1 else 0)
                // Write another object onto the parcel
                `Images$$Parcelable`.write(parcel.images, dest, flags, identityTable)
                `Videos$$Parcelable`.write(parcel.videos, dest, flags, identityTable)
                dest.writeInt(if (parcel.isVideo) 1 else 0)
                dest.writeString(parcel.type)
            }
        }
    }
}
