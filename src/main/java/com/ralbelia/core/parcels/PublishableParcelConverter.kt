/*
 * Converts one Publishable to and from a Parcel by wrapping it with Parceler and storing it as a
 * single Parcelable; when the parcel argument is null, nothing is written or read.
 */
package com.ralbelia.core.parcels

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.core.presentables.Publishable
import org.parceler.ParcelConverter
import org.parceler.Parcels

class PublishableParcelConverter : ParcelConverter<Publishable?>{
    override fun fromParcel(parcel: Parcel?): Publishable {
        return Parcels.unwrap<Publishable>(
            parcel?.readParcelable<Parcelable>(
                Publishable::class
                    .java
                    .classLoader))
    }

    override fun toParcel(input: Publishable?, parcel: Parcel?) {
        parcel?.writeParcelable(Parcels.wrap(input), 0)
    }
}
