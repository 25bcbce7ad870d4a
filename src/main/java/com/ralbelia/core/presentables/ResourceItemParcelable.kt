/*
 * Converts a ResourceItem to and from a Parcel. The static write emits an int id taken from the
 * cache, and only when the lookup gave -1 does it hand the item to a new ResourceParcelConverter,
 * which writes the fields. read consumes the id and then either ends early with the cache's result
 * or has the converter rebuild the item. The item's field layout is therefore decided by the
 * converter, not by this class.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.core.parcels.ResourceParcelConverter

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

open class `ResourceItem$$Parcelable` : Parcelable, d_2<ResourceItem> {
    private var resourceItem: ResourceItem?

    constructor(resourceItem: ResourceItem?) {
        this.resourceItem = resourceItem
    }

    override fun getParcel(): ResourceItem? {
        return resourceItem
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(resourceItem, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ResourceItem$$Parcelable`> = object : Parcelable.Creator<`ResourceItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ResourceItem$$Parcelable` {
                return `ResourceItem$$Parcelable`(read(parcel, a()))
            }

            override fun newArray(size: Int): Array<`ResourceItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, cache: a): ResourceItem? {
            val id = `in`.readInt()
            if (cache.a(id)) {
                if (cache.c(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.b(id) as ResourceItem?
                }
            }
            // ResourceParcelConverter.fromParcel must read exactly what its toParcel writes.
            // Unlike the other readers here, no slot is reserved before the fields are read, and
            // the result is registered under the id only after the converter returns.
            val bean = ResourceParcelConverter().fromParcel(`in`)
            cache.a(id, bean)
            return bean
        }

        @JvmStatic
        fun write(resourceItem: ResourceItem?, dest: Parcel, flags: Int, cache: a) {
            val id = cache.a(resourceItem)

            if (id != -1) {
                dest.writeInt(id)
                return
            }

            // The new id is written before the converter's fields so that read sees it first; any
            // other value from the lookup has already returned with the id alone.
            val newId = cache.b(resourceItem!!)
            dest.writeInt(newId)
            ResourceParcelConverter().toParcel(resourceItem, dest)
        }
    }
}
