/*
 * Wraps a ResourceItem as an Android Parcelable through Parceler's ParcelWrapper. write and read
 * share an IdentityCollection, so an item already written in the same pass is encoded as its int
 * id alone. The first occurrence writes the id followed by the payload produced by
 * ResourceParcelConverter. CREATOR reads the item back and wraps it again, so the converter's
 * toParcel and fromParcel must stay mirror images.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.android.core.parcels.ResourceParcelConverter

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

/**
 * The wrapped item is assigned in the init block and exposed unchanged through getParcel.
 */
open class `ResourceItem$$Parcelable`(resourceItem: ResourceItem) : ParcelWrapper<ResourceItem>, Parcelable {

    private val resourceItem: ResourceItem

    override fun getParcel(): ResourceItem {
        return resourceItem
    }

    /**
     * Zero reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(resourceItem, dest, flags, IdentityCollection())
    }

    init {
        this.resourceItem = resourceItem
    }

    companion object {
        @JvmStatic
        fun write(resourceItem: ResourceItem, dest: Parcel, flags: Int, identityTable: IdentityCollection) {

            // A result of -1 means the item is not yet in this table; any other value is a back
            // reference, and only that int is written.
            val id = identityTable.getKey(resourceItem)

            if (id != -1) {
                dest.writeInt(id)
            } else {
                // The new id is written before the payload, so the reader always sees an int
                // first.
                val itemId = identityTable.put(resourceItem)
                dest.writeInt(itemId)

                val converter = ResourceParcelConverter()
                converter.toParcel(resourceItem, dest)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityTable: IdentityCollection): ResourceItem {

            // Reads the leading int that write always emits, whether or not a payload follows.
            val id = source.readInt()

            // When containsKey(id) holds, no payload is read for this id. The item comes from get, or the read
            // fails if isReserved(id) also holds.
            if (identityTable.containsKey(id)) {

                if (identityTable.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityTable.get(id) as ResourceItem
                }
            }

            // Reads the payload at the current position; this must consume exactly what toParcel
            // wrote.
            val converter = ResourceParcelConverter()
            val resourceItem = converter.fromParcel(source)
            // The item is handed to put under the id read before it is returned.
            identityTable.put(id, resourceItem)

            return resourceItem
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ResourceItem$$Parcelable`> = object : Parcelable.Creator<`ResourceItem$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `ResourceItem$$Parcelable` {
                // A new IdentityCollection is made for each call, as writeToParcel also does for each write.
                return `ResourceItem$$Parcelable`(read(source, IdentityCollection()))
            }

            // Gives an array of nulls of the requested length, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<`ResourceItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

}
