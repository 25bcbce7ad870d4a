/*
 * Converts a single ResourceItem to and from a Parcel by wrapping it with Parceler as one
 * Parcelable; a null parcel argument skips the read or write entirely.
 */
package com.ralbelia.core.parcels

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.core.presentables.ResourceItem
import org.parceler.ParcelConverter
import org.parceler.Parcels

class ResourceParcelConverter : ParcelConverter<ResourceItem?>{
    override fun fromParcel(parcel: Parcel?): ResourceItem {
        return Parcels.unwrap<ResourceItem>(
            parcel?.readParcelable<Parcelable>(
                ResourceItem::class
                    .java
                    .classLoader))
    }

    override fun toParcel(input: ResourceItem?, parcel: Parcel?) {
        parcel?.writeParcelable(Parcels.wrap(input), 0)
    }
}
