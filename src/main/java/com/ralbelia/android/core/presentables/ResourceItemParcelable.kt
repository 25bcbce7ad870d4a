package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.android.core.parcels.ResourceParcelConverter

import kn.a_2
import kn.e_2

import org.parceler.ParcelerRuntimeException

open class `ResourceItem$$Parcelable`(resourceItem: ResourceItem) : e_2<ResourceItem>, Parcelable {

    private val resourceItem: ResourceItem

    override fun getParcel(): ResourceItem {
        return resourceItem
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(resourceItem, dest, flags, a_2())
    }

    init {
        this.resourceItem = resourceItem
    }

    companion object {
        @JvmStatic
        fun write(resourceItem: ResourceItem, dest: Parcel, flags: Int, identityTable: a_2) {

            val id = identityTable.c(resourceItem)

            if (id != -1) {
                dest.writeInt(id)
            } else {
                val itemId = identityTable.e(resourceItem)
                dest.writeInt(itemId)

                val converter = ResourceParcelConverter()
                converter.toParcel(resourceItem, dest)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityTable: a_2): ResourceItem {

            val id = source.readInt()

            // When a(id) holds, no payload is read for this id. The item comes from b, or the read
            // fails if d(id) also holds.
            if (identityTable.a(id)) {

                if (identityTable.d(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityTable.b(id) as ResourceItem
                }
            }

            val converter = ResourceParcelConverter()
            val resourceItem = converter.fromParcel(source)
            // The item is handed to f under the id read before it is returned.
            identityTable.f(id, resourceItem)

            return resourceItem
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ResourceItem$$Parcelable`> = object : Parcelable.Creator<`ResourceItem$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `ResourceItem$$Parcelable` {
                // A new a_2 is made for each call, as writeToParcel also does for each write.
                return `ResourceItem$$Parcelable`(read(source, a_2()))
            }

            override fun newArray(size: Int): Array<`ResourceItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

}
