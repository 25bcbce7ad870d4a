package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Caption$$Parcelable`(private val parcel: Caption?) : Parcelable, ParcelWrapper<Caption> {

    override fun getParcel() = parcel

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so ids only have meaning within
        // one parcel.
        write(parcel, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`Caption$$Parcelable`> = object : Parcelable.Creator<`Caption$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `Caption$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`Caption$$Parcelable`?>(size)
        }

        // Recursively read Caption's and its children from a Parcel with an IdentityCollection
        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): Caption? {

            // Get the next id out of the parcel
            val id = parcel.readInt()

            // Nothing is associated with the id yet, so a new object has to be constructed
            if (!identityTable.containsKey(id)) {
                // Reserve an id so the object can be referenced while it is being built.
                val mapId = identityTable.reserve()
                // Built with the no-arg constructor; text is then set from the parcel like the
                // other fields.
                val caption = Caption()
                // Place the new object into the identity table with the reserved id.
                identityTable.put(mapId, caption)

                // Continue building the object
                caption.createdTime = parcel.readString()
                // Read order must match the write order: createdTime, from, text, id. Any swap
                // misaligns every later value.
                caption.from = `User$$Parcelable`.read(parcel, identityTable)
                caption.text = parcel.readString()
                caption.id = parcel.readString()
                // Put the finished object into the IdentityCollection
                identityTable.put(id, caption)

                return caption
            }

            // The id is still reserved, so the object refers back to itself while being built
            if (identityTable.isReserved(id)) {
                // Reached when a nested read points back at an id whose object is still under
                // construction.
                throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
            }
            // The object is already built.
            return identityTable[id]
        }

        // Recursively Write Caption's and its children to a Parcel with an IdentityCollection
        @JvmStatic
        fun write(parcel: Caption?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {

            // Get an ID for Caption
            val mapId = identityTable.getKey(parcel)

            // -1 means this instance is not yet written to this parcel. Later references to the
            // same instance write only its id, and read returns that one shared instance.
            if (mapId != -1) {
                // The object already has an id, so only the id is written
                dest.writeInt(mapId)
            } else {
                // Create a new id for Caption
                dest.writeInt(identityTable.put(parcel))
                // This order is the wire layout that read() consumes.
                dest.writeString(parcel!!.createdTime)
                // Write another object onto the parcel
                `User$$Parcelable`.write(parcel.from, dest, flags, identityTable)
                dest.writeString(parcel.text)
                dest.writeString(parcel.id)
            }
        }
    }
}
