/*
 * Parceler converter storing one ResourceItem as a single wrapped Parcelable, read back with
 * ResourceItem's class loader; a null parcel makes toParcel a no-op.
 */
package com.ralbelia.android.core.parcels

import android.os.Parcel
import com.ralbelia.android.core.presentables.ResourceItem
import org.parceler.Parcels
import org.parceler.ParcelConverter

class ResourceParcelConverter : ParcelConverter<ResourceItem> {
    override fun fromParcel(parcel: Parcel?): ResourceItem {
        return Parcels.unwrap(parcel?.readParcelable(ResourceItem::class.java.classLoader))
    }

    override fun toParcel(creative: ResourceItem?, parcel: Parcel?) {
        parcel?.writeParcelable(Parcels.wrap(creative), 0)
    }
}
