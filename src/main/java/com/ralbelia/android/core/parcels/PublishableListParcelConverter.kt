/*
 * Parceler converter that writes a list of Publishable as a count followed by each item wrapped by
 * Parcels.wrap. It reads them back in the same order with Publishable's class loader.
 */
package com.ralbelia.android.core.parcels

import android.os.Parcel
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcels
import org.parceler.ParcelConverter

class PublishableListParcelConverter : ParcelConverter<List<Publishable>> {
    override fun fromParcel(parcel: Parcel): List<Publishable>? {
        val size = parcel.readInt()
        // A count of -1 marks a null list written by toParcel, so null comes back as null while an
        // empty list comes back empty.
        if (size < 0) {
            return null
        }
        val resources: MutableList<Publishable> = ArrayList()
        repeat(size) {
            resources.add(
                Parcels.unwrap<Any>(
                    parcel.readParcelable(
                        Publishable::class.java.classLoader
                    )
                ) as Publishable
            )
        }
        return resources
    }

    override fun toParcel(list: List<Publishable>?, parcel: Parcel) {
        if (list == null) {
            parcel.writeInt(-1)
            return
        }
        parcel.writeInt(list.size)
        for (creative in list) {
            parcel.writeParcelable(Parcels.wrap(creative), 0)
        }
    }
}
