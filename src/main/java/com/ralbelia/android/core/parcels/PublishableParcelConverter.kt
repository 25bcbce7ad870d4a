/*
 * Parceler converter storing one Publishable as a single wrapped Parcelable, read back with
 * Publishable's class loader; toParcel writes nothing for a null parcel.
 */
package com.ralbelia.android.core.parcels

import android.os.Parcel
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcels
import org.parceler.ParcelConverter

class PublishableParcelConverter : ParcelConverter<Publishable> {
    override fun fromParcel(parcel: Parcel?): Publishable {
        return Parcels.unwrap(
            parcel?.readParcelable(
                Publishable::class.java.classLoader
            )
        )
    }

    override fun toParcel(creative: Publishable?, parcel: Parcel?) {
        parcel?.writeParcelable(Parcels.wrap(creative), 0)
    }
}
