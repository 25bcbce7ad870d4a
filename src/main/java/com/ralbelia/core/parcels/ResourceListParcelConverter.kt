/*
 * Converts a nullable list of ResourceItem values to and from a Parcel through Parceler. A length
 * prefix comes first, then each item wrapped as a Parcelable, and fromParcel reads them back in
 * that order.
 */
package com.ralbelia.core.parcels

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.core.presentables.ResourceItem
import kotlin.TypeCastException
import org.parceler.ParcelConverter
import org.parceler.Parcels

class ResourceListParcelConverter : ParcelConverter<List<ResourceItem?>?> {
    override fun fromParcel(parcel: Parcel): List<ResourceItem?>? {
        // A negative size stands for a null list, as written by toParcel; a size of 0 reads back
        // as an empty list, not null.
        val size = parcel.readInt()
        if (size < 0) {
            return null
        }
        val resourceItemList = mutableListOf<ResourceItem?>()
        for (i in 0 until size) {
            val resourceItem = Parcels.unwrap<ResourceItem>(
                parcel.readParcelable<Parcelable>(
                    ResourceItem::class.java.classLoader
                )
            )
            // An element that unwraps to null aborts the whole read with an exception, so the
            // returned list never contains nulls.
            if (resourceItem == null) {
                throw TypeCastException("null cannot be cast to non-null type com.ralbelia.core.presentables.ResourceItem")
            }
            resourceItemList.add(resourceItem)
        }
        return resourceItemList
    }

    override fun toParcel(input: List<ResourceItem?>?, parcel: Parcel) {
        if (input == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(input.size)
            for (resourceItem in input) {
                parcel.writeParcelable(Parcels.wrap(resourceItem), 0)
            }
        }

    }
}
